/*
 * Binds VideoItem entries to recycle_video_item cards showing name, thumbnail and size, and
 * attaches per-position listeners for play, share and delete. Play and share go to the
 * ActivityCallbacks given to setListener, and delete goes to the ItemActionListener given to
 * setItemListener. The constructor keeps the caller's list itself, so removals by its owner change
 * what is shown.
 */
package com.Selrilia.NoRoot.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Selrilia.NoRoot.R;
import com.Selrilia.NoRoot.b.VideoItem;
import com.Selrilia.NoRoot.e.ActivityCallbacks;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    private Context context;
    /**
     * Play and share clicks call this without a null check, so setListener must run before rows
     * are clicked.
     */
    ActivityCallbacks listener;
    ItemActionListener itemListener;
    ArrayList<VideoItem> videos;

    public VideoListAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }


    @Override
    public int getItemCount() {
        return this.videos.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    public void setItemListener(ItemActionListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.name.setText(this.videos.get(position).getName());
        holder.preview.setImageBitmap(this.videos.get(position).getThumbnail());
        // Each listener captures the position at bind time; if the list changes without a rebind,
        // it acts on whatever item now sits there.
        holder.preview.setOnClickListener(new VideoPlayClickListener(this, position));
        holder.size.setText(this.videos.get(position).getSize());
        holder.shareButton.setOnClickListener(new VideoShareClickListener(this, position));
        holder.deleteButton.setOnClickListener(new VideoDeleteClickListener(this, position));
    }

    public void setListener(ActivityCallbacks callbacks) {
        this.listener = callbacks;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_video_item, parent, false);
        VideoViewHolder viewHolder = new VideoViewHolder(itemView);
        return viewHolder;
    }
}
