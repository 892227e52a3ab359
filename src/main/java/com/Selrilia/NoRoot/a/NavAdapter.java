/*
 * Feeds navigation drawer rows into a RecyclerView: each row inflates nav_drawer_row and shows the
 * NavItem label in holo_red, plus a fixed system icon for the first four positions. The item list
 * is kept as given, so changes to it appear only after the adapter is notified.
 */
package com.Selrilia.NoRoot.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Selrilia.NoRoot.R;
import com.Selrilia.NoRoot.b.NavItem;

import java.util.Collections;
import java.util.List;

public class NavAdapter extends RecyclerView.Adapter<NavViewHolder> {
    private LayoutInflater inflater;
    /**
     * Starts as an empty list and is replaced by the constructor argument.
     */
    List<NavItem> items = Collections.emptyList();
    private Context context;

    public NavAdapter(Context context, List<NavItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(NavViewHolder holder, int position) {
        NavItem current = items.get(position);
        holder.title.setText(current.getLabel());
        holder.title.setTextColor(context.getResources().getColor(R.color.holo_red));
        // Icons follow the position, not the item, so reordering the list moves labels but not
        // icons; positions from 4 on get no icon set here.
        switch (position) {
            case 0:
                holder.icon.setImageResource(android.R.drawable.ic_menu_slideshow);
                return;
            case 1:
                holder.icon.setImageResource(android.R.drawable.ic_menu_preferences);
                return;
            case 2:
                holder.icon.setImageResource(android.R.drawable.ic_menu_share);
                return;
            case 3:
                holder.icon.setImageResource(android.R.drawable.ic_menu_send);
                return;
            default:
                return;
        }
    }

    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = this.inflater.inflate(R.layout.nav_drawer_row, parent, false);
        NavViewHolder viewHolder = new NavViewHolder(this, view);
        return viewHolder;
    }
}
