package app.hud;

/**
 * A HUD content view that shows a determinate progress; KProgressHud resets it to 0 when the dialog
 * is created.
 */
public interface HudCustomView {
    void setProgress(int progress);
}
