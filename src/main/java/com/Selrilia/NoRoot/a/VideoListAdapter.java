package com.Selrilia.NoRoot.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ek;
import android.support.v7.widget.fk;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Selrilia.NoRoot.R;
import com.Selrilia.NoRoot.b.VideoItem;
import com.Selrilia.NoRoot.e.ActivityCallbacks;

import java.util.ArrayList;

public class VideoListAdapter extends ek {
    private Context context;
    ActivityCallbacks listener;
    ItemActionListener itemListener;
    ArrayList<VideoItem> videos;

    public VideoListAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }


    @Override
    public int a() {
        return this.videos.size();
    }


    @Override
    public fk a(ViewGroup parent, int viewType) {
        VideoViewHolder videoViewHolder = createViewHolder(parent, viewType);
        return videoViewHolder;
    }


    @Override
    public void a(RecyclerView recyclerView) {
        super.a(recyclerView);
    }


    @Override
    public void a(fk holder, int position) {
        bindViewHolder((VideoViewHolder) holder, position);
    }

    public void setItemListener(ItemActionListener listener) {
        this.itemListener = listener;
    }

    public void bindViewHolder(VideoViewHolder holder, int position) {
        holder.name.setText(this.videos.get(position).getName());
        holder.preview.setImageBitmap(this.videos.get(position).getThumbnail());
        holder.preview.setOnClickListener(new VideoPlayClickListener(this, position));
        holder.size.setText(this.videos.get(position).getSize());
        holder.shareButton.setOnClickListener(new VideoShareClickListener(this, position));
        holder.deleteButton.setOnClickListener(new VideoDeleteClickListener(this, position));
    }

    public void setListener(ActivityCallbacks callbacks) {
        this.listener = callbacks;
    }

    public VideoViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_video_item, parent, false);
        VideoViewHolder viewHolder = new VideoViewHolder(itemView);
        return viewHolder;
    }
}
