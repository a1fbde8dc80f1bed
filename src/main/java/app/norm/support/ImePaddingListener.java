/*
 * Sets the bottom padding of the held view to the keyboard's bottom inset, so content stays above
 * the keyboard. Below API level 30 it changes nothing.
 */
package app.norm.support;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public final class ImePaddingListener implements View.OnApplyWindowInsetsListener {
    public final View view;

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= 30) {
            // Left, top and right padding are forced to zero, so any padding the view had on those
            // sides is replaced.
            this.view.setPadding(0, 0, 0, windowInsets.getInsets(WindowInsets.Type.ime()).bottom);
        }
        // Returns the insets unconsumed, so child views still receive them.
        return windowInsets;
    }

    public ImePaddingListener(View view) {
        this.view = view;
    }
}
