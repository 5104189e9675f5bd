/*
 * Adds nothing to MusicListItemViewHolder; it passes the row view and position straight up.
 */
package com.ixvoro.player.hdmxplayer.view_controllers;

import android.view.View;

/**
 * A video row's views: a song row's but the info line.
 */
public class VideoListItemViewHolder extends MusicListItemViewHolder {

    VideoListItemViewHolder(View convertView, int position) {
        super(convertView, position);
    }
}
