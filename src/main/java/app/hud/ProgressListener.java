package app.hud;

/**
 * A HUD content view that animates on its own (SpinnerView); KProgressHud sets its speed, 1 being the
 * normal speed and higher values faster.
 */
public interface ProgressListener {
    void setSpeed(float speed);
}
