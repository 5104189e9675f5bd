/*
 * Caches a music row's title, info, duration and thumbnail views. It also holds the list position
 * the row currently shows, which the adapter updates on reuse and MusicInfoTask checks before
 * writing.
 */
package com.ixvoro.player.hdmxplayer.view_controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.player.hdmxplayer.R;

public class MusicListItemViewHolder {
    TextView txtTitle;
    TextView musicInfo, txtduration;
    ImageView thumbImage;
    int position;

    MusicListItemViewHolder(View convertView, int position) {
        txtTitle = convertView.findViewById(R.id.txtTitle);
        musicInfo = convertView.findViewById(R.id.txt_music_info);
        txtduration = convertView.findViewById(R.id.txtduration);
        thumbImage = convertView.findViewById(R.id.imgIcon);
        this.position = position;
    }
}
