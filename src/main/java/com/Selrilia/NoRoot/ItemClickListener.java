/*
 * Callback contract for taps and long presses on list items, given the view and its adapter
 * position.
 */
package com.Selrilia.NoRoot;

import android.view.View;

public interface ItemClickListener {

	public void onItemClick(View view, int position);

	public void onItemLongClick(View view, int position);
}
