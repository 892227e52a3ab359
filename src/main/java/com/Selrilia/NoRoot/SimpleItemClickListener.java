/*
 * Callback contract for a tap on a list item, given the view and its adapter position.
 */
package com.Selrilia.NoRoot;

import android.view.View;

public interface SimpleItemClickListener {

	public void onItemClick(View view, int position);

}
