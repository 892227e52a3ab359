/*
 * Caches the title and icon views of one drawer row so NavAdapter can bind without repeated
 * findViewById lookups.
 */
package com.Selrilia.NoRoot.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Selrilia.NoRoot.R;

class NavViewHolder extends RecyclerView.ViewHolder {
    final NavAdapter adapter;
    ImageView icon;
    TextView title;

    public NavViewHolder(NavAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.title = (TextView) itemView.findViewById(R.id.title);
        this.icon = (ImageView) itemView.findViewById(R.id.icon);
    }
}
