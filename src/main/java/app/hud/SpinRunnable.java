/*
 * Steps a SpinnerView 30 degrees per run, wrapping at 360 so 330 becomes 0, redraws it, and
 * reposts itself after the view's delay while it is attached.
 */
package app.hud;

public class SpinRunnable implements Runnable {
  public final SpinnerView spinner;

  public SpinRunnable(SpinnerView spinner) {
    this.spinner = spinner;
  }

  @Override public void run() {
    spinner.rotation += 30;
    spinner.rotation = spinner.rotation < 360 ? spinner.rotation : spinner.rotation - 360;
    spinner.invalidate();
    if (spinner.attached) {
      spinner.postDelayed(SpinRunnable.this, spinner.delay);
    }
  }
}
