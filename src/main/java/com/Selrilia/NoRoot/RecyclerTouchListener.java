/*
 * Touch hook for a RecyclerView that turns taps on items into ItemClickListener calls. Touch
 * events go to a GestureDetector backed by GestureListener, which reports long presses itself; the
 * intercept method never claims the event, so scrolling and child views still receive it.
 */
package com.Selrilia.NoRoot;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

	private GestureDetector gestureDetector;
	private ItemClickListener listener;


	public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
		this.listener = listener;

		// The same listener goes to the gesture callbacks, which deliver long presses.
		gestureDetector = new GestureDetector(context, new GestureListener(this, recyclerView,  listener));
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, final MotionEvent e) {

		// With the checks in this order, the detector only sees events that land on a child while
		// a listener is set.
		View child = rv.findChildViewUnder(e.getX(), e.getY());

		if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {

			// Fires when the detector reports a completed single tap on the finger-up event.
			listener.onItemClick(child, rv.getChildAdapterPosition(child));
		}

		// false keeps the event flowing to the RecyclerView and its children.
		return false;
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {

	}
}
