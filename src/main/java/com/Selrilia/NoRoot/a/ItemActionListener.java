/*
 * Callback through which the video list reports that the item at a position should be deleted.
 */
package com.Selrilia.NoRoot.a;

public interface ItemActionListener {
    void onItemDelete(int position);
}
