package com.ixvoro.player.hdmxplayer.view_controllers;

import android.view.View;

/**
 * Holds a video row's views: those of a song row but the info line, which a video row has not.
 */
public class VideoListItemViewHolder extends MusicListItemViewHolder {

    VideoListItemViewHolder(View convertView, int position) {
        super(convertView, position);
    }
}
