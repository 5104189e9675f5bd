/*
 * Carries one store row through the lists and dialogs: name and path change on rename, while
 * duration and size stay as read. The tag, info and thumbnail fields start null until set.
 */
package com.ixvoro.player.hdmxplayer.data;

import android.graphics.Bitmap;

/**
 * A song or video from the media store; row tasks add tags and thumbnail.
 */
public class MediaFile {
    /**
     * A null thumbnailBitmap means not loaded yet; VideoListAdapter starts a task whenever it
     * binds an item whose thumbnail is still null.
     */
    private String fileName, path, artist, album, musicInfoString;
    /**
     * Milliseconds from the store's duration column; 65000 shows as 01:05.
     */
    private int duration;
    private long size;
    private Bitmap thumbnailBitmap;

    public MediaFile(String fileName, String path, int duration, long size) {
        this.fileName = fileName;
        this.path = path;
        this.duration = duration;
        this.size = size;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getMusicInfoString() {
        return musicInfoString;
    }

    public void setMusicInfoString(String musicInfoString) {
        this.musicInfoString = musicInfoString;
    }

    public Bitmap getThumbnailBitmap() {
        return thumbnailBitmap;
    }

    public void setThumbnailBitmap(Bitmap thumbnailBitmap) {
        this.thumbnailBitmap = thumbnailBitmap;
    }
}
