package app.hud;

/**
 * A HUD view that shows how far the work has come: the HUD starts it at 0.
 */
public interface HudCustomView {
    void setProgress(int progress);
}
