/*
 * Gesture listener that holds a RecyclerView and a state click listener for touch callbacks. A
 * single tap is reported as handled. A long press finds the row view under the touch point and,
 * when one exists and a listener is set, asks the RecyclerView for that row's adapter position.
 */
package com.app.schedulicity.ui.activity.account;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerLongPressListener extends GestureDetector.SimpleOnGestureListener {

    public final RecyclerView recyclerView;
    public final StateProvinceActivity.OnStateClickListener itemClickListener;

    /**
     * The first argument is not stored; only the RecyclerView and the second listener are kept.
     */
    public RecyclerLongPressListener(StateProvinceActivity.StateClickListener stateClickListener, RecyclerView recyclerView, StateProvinceActivity.OnStateClickListener onStateClickListener) {
        this.recyclerView = recyclerView;
        this.itemClickListener = onStateClickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());

        if (view != null && itemClickListener != null) {
            recyclerView.getChildAdapterPosition(view);
        }
    }
}
