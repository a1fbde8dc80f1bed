package app.hud;

/**
 * A HUD view that animates on its own (the spinner): the HUD sets its speed when it is created.
 */
public interface ProgressListener {
    void setSpeed(float speed);
}
