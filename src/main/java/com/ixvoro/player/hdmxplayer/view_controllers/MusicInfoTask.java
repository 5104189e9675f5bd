/*
 * Reads a song's artist and album off the UI thread with MediaMetadataRetriever and stores them on
 * the MediaFile, together with a combined info string. It then writes that string into the list
 * row. Because the MediaFile keeps the string, the adapter reuses it later instead of starting
 * another task.
 */
package com.ixvoro.player.hdmxplayer.view_controllers;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.ixvoro.player.hdmxplayer.data.MediaFile;

public class MusicInfoTask extends AsyncTask<Void, Void, String> {

    private int mPosition;
    private MusicListItemViewHolder holder;
    private MediaFile audioFile;
    private Activity context;

    public MusicInfoTask(MusicListItemViewHolder holder, MediaFile audioFile, Activity context) {
        super();
        // The position is copied now because the holder's own position field changes when the
        // adapter reuses the holder for another row.
        mPosition = holder.position;
        this.holder = holder;
        this.audioFile = audioFile;
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... nothing) {
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        // Any exception from setDataSource or extraction is logged, and the code then falls
        // through to the "Unknown" defaults below.
        try {
            metaRetriever.setDataSource(audioFile.getPath());
            audioFile.setArtist(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
            audioFile.setAlbum(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM));
            metaRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Missing or empty tags become "Unknown". When artist and album match, the value is shown
        // once: artist "A" with album "B" gives "A | B", while two missing tags give just
        // "Unknown".
        if (audioFile.getArtist() == null || audioFile.getArtist().isEmpty())
            audioFile.setArtist("Unknown");
        if (audioFile.getAlbum() == null || audioFile.getAlbum().isEmpty())
            audioFile.setAlbum("Unknown");
        if (audioFile.getAlbum().equals(audioFile.getArtist()))
            audioFile.setMusicInfoString(audioFile.getArtist());
        else
            audioFile.setMusicInfoString(audioFile.getArtist() + " | " + audioFile.getAlbum());
        return audioFile.getMusicInfoString();
    }

    @Override
    protected void onPostExecute(String musicInfo) {
        try {
            // Skip if the holder was recycled for another row meanwhile
            if (holder.position == mPosition)
                holder.musicInfo.setText(audioFile.getMusicInfoString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
