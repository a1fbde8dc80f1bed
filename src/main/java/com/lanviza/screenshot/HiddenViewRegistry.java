/*
 * Keeps the views and web elements marked as hidden: views by id, web elements as CSS selectors.
 * shouldHide decides for one view, matching a registered id, the marker tag, a password-type text
 * field or a registered ancestor.
 */
package com.lanviza.screenshot;

import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import com.lanviza.Constants;
import com.lanviza.util.views.ViewUtils;

import java.util.HashSet;
import java.util.Set;

public class HiddenViewRegistry {

    /**
     * A view whose tag equals this string is hidden by shouldHide without its id being registered.
     */
    public static final String HIDDEN_TAG = "_tfhidden";

    private Set<String> selectors;
    private Set<Integer> hiddenIds;
    private int hiddenCount;

    {
        hiddenCount = 0;
        selectors = new HashSet<>();
        hiddenIds = new HashSet<>();
    }

    public boolean hide(View view) {
        if (view == null) {
            Log.d(Constants.LOG_TAG, "View is null. Cannot hide null views.");
            return false;
        }

        // A generated id lets a view that has none be recorded and later matched by id.
        if (view.getId() == View.NO_ID) {
            // assign dynamic ids for view without ids
            view.setId(ViewUtils.generateViewId());
        }

        return this.addHiddenId(view.getId());
    }

    /**
     * Checks the id set only; tags, password fields and hidden ancestors count only in shouldHide.
     */
    public boolean isHidden(View view) {
        return this.hiddenIds.contains(view.getId());
    }

    public boolean shouldHide(View view) {
        if (hiddenIds.contains(view.getId())) {
            return true;
        }

        Object tag = view.getTag();
        if (HIDDEN_TAG.equals(tag)) {
            return true;
        }

        // password fields
        if(view instanceof EditText) {
            int inputType = ((EditText) view).getInputType();
            int variation = inputType & InputType.TYPE_MASK_VARIATION;
            int clazz = inputType & InputType.TYPE_MASK_CLASS;

            // A text-class field whose variation shares a bit with the password variation is
            // hidden even when no id or tag marks it.
            if((clazz & InputType.TYPE_CLASS_TEXT) > 0
                    && (variation & InputType.TYPE_TEXT_VARIATION_PASSWORD) > 0) {
                return true;
            }
        }

        // walk up the parents, stopping if a parent repeats
        Set<Object> visitedParents = new HashSet<>(16);
        ViewParent parent = view.getParent();
        while (parent != null) {
            visitedParents.add(parent);
            // A registered ancestor at any depth hides the view; parents that are not Views are
            // walked through but never matched.
            if (parent instanceof View && hiddenIds.contains(((View) parent).getId())) {
                return true;
            }

            parent = parent.getParent();
            if (visitedParents.contains(parent)) {
                break;
            }
        }

        return false;
    }

    public boolean hasNoHiddenViews() {
        return hiddenIds.isEmpty();
    }

    public Set<Integer> getHiddenIds() {
        return hiddenIds;
    }

    /**
     * Only an id not yet in the set returns true and raises hiddenCount; a duplicate changes
     * nothing.
     */
    public boolean addHiddenId(Integer id) {
        int size = this.hiddenIds.size();
        this.hiddenIds.add(id);
        boolean isSet = this.hiddenIds.size() != size;

        if (isSet) {
            this.hiddenCount++;
        }

        return isSet;
    }

    /**
     * Web elements to be hidden, note that these are CSS selectors e.g. #id, .className, css hierarchy ...
     */
    public void addSelector(final String selector) {
        // Single quotes get backslashes in front because selectorScript puts the selector inside a
        // single-quoted script string; a null selector throws here.
        selectors.add(selector.replace("'", "\\\\'"));
    }

    public Set<String> getSelectors() {
        // Returns a copy, so callers cannot change the stored selectors; getHiddenIds, by
        // contrast, hands out the set itself.
        Set<String> r = new HashSet<>();
        for (String s: selectors) {
            r.add(s);
        }

        return r;
    }

    public int getHiddenCount() {
        return hiddenCount;
    }

}
