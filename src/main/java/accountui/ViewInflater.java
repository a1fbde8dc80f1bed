/*
 * Inflates a layout with the LayoutInflater of the first argument's context, passing root and
 * attachToRoot through unchanged.
 */
package accountui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {
    public static View inflate(ViewGroup viewGroup, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
