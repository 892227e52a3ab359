/*
 * Gesture callbacks for RecyclerTouchListener: a completed single tap is reported as a handled
 * gesture, and a long press becomes an item long-click on the child view under the finger. The
 * detector built on it decides which gesture a stream of touch events forms.
 */
package com.Selrilia.NoRoot;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final RecyclerTouchListener touchListener;
    final RecyclerView recyclerView;
    final ItemClickListener listener;

    GestureListener(RecyclerTouchListener touchListener, RecyclerView recyclerView, ItemClickListener listener){
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        // Returning true makes GestureDetector.onTouchEvent return true on the finger-up of a tap,
        // which RecyclerTouchListener uses as its signal to fire onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

        // Long presses outside any child, or with no listener set, are dropped.
        if (child != null && listener != null) {

            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) when the view has
            // no current adapter position.
            listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
