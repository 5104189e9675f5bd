/*
 * Holds shared string constants: MediaStore column names for video and for audio queries, a
 * last_played_media key, and intent extra keys for passing a folder's path, name and items and an
 * item position between screens.
 */
package com.ixvoro.player.hdmxplayer.utils;

import android.provider.MediaStore;

public class AppConstants {

    public static final String VIDEO_ID = MediaStore.Video.Media._ID,
            VIDEO_DISPLAY_NAME = MediaStore.Video.Media.DISPLAY_NAME,
            VIDEO_DURATION = MediaStore.Video.Media.DURATION,
            VIDEO_SIZE = MediaStore.Video.Media.SIZE,
            VIDEO_DATA = MediaStore.Video.Media.DATA;

    public static final String AUDIO_ID = MediaStore.Audio.Media._ID,
            AUDIO_DISPLAY_NAME = MediaStore.Audio.Media.DISPLAY_NAME,
            AUDIO_DURATION = MediaStore.Audio.Media.DURATION,
            AUDIO_SIZE = MediaStore.Audio.Media.SIZE,
            AUDIO_DATA = MediaStore.Audio.Media.DATA;

    public static final String LAST_PLAYED_MEDIA = "last_played_media";

    public static final String INTENT_FOLDER_PATH = "FOLDER_PATH",INTENT_FOLDER_NAME = "FOLDER_NAME",INTENT_ITEM_POSITION = "ITEM_POSITION",INTENT_FOLDER_ITEMS = "FOLDER_ITEMS";

}
