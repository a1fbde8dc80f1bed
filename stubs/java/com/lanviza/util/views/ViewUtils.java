// Stand-in for the com.lanviza SDK (testing and session-recording, not served here): its view helpers.
package com.lanviza.util.views;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    /** The views of the given type in the tree under root, root included, in depth-first order. */
    public static <T> List<T> findViewsByType(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (view == null) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }
}
