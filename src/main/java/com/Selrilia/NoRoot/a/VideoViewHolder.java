/*
 * Holds the views of one recycle_video_item card, found once when the holder is created.
 * VideoListAdapter.onBindViewHolder then only sets text, the thumbnail and click listeners on
 * them. The fields are package-private so the adapter reads them directly.
 */
package com.Selrilia.NoRoot.a;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Selrilia.NoRoot.R;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    CardView card;
    TextView name;
    ImageView preview;
    TextView size;
    Button shareButton, deleteButton;

    public VideoViewHolder(View itemView) {
        super(itemView);
        card = (CardView) itemView.findViewById(R.id.cv);
        name = (TextView) itemView.findViewById(R.id.name);
        preview = (ImageView) itemView.findViewById(R.id.preview);
        size = (TextView) itemView.findViewById(R.id.size);
        shareButton = (Button) itemView.findViewById(R.id.share);
        deleteButton = (Button) itemView.findViewById(R.id.delete);
    }
}
