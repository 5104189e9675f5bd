package com.ixvoro.player.hdmxplayer.view_controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.player.hdmxplayer.R;

/**
 * Holds a video row's views, as MusicListItemViewHolder does a song row's.
 */
public class VideoListItemViewHolder {
    TextView txtTitle, txtduration;
    ImageView thumbImage;
    int position;

    VideoListItemViewHolder(View convertView, int position) {
        txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
        txtduration = (TextView) convertView.findViewById(R.id.txtduration);
        thumbImage = (ImageView) convertView.findViewById(R.id.imgIcon);
        this.position = position;
    }
}
