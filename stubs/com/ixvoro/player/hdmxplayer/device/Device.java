package com.ixvoro.player.hdmxplayer.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stand-in for the device, for the tests and the start command. Its media store is MediaStoreProvider;
 * its decoder, Robolectric's MediaMetadataRetriever shadow, reports no null or empty tag or frame and
 * refuses a missing file.
 */
public class Device {

    public static void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    public static void addSong(File file, int duration, String artist, String album) {
        insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file, duration);
        tag(file, MediaMetadataRetriever.METADATA_KEY_ARTIST, artist);
        tag(file, MediaMetadataRetriever.METADATA_KEY_ALBUM, album);
    }

    public static void addVideo(File file, int duration, String width, String height, Bitmap frame) {
        insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file, duration);
        tag(file, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
        tag(file, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height);
        if (frame != null)
            ShadowMediaMetadataRetriever.addFrame(file.getPath(), 0, frame);
    }

    private static void insert(Uri uri, File file, int duration) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DURATION, duration);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
        if (!file.exists())
            ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(file.getPath()), new IllegalArgumentException());
    }

    private static void tag(File file, int key, String value) {
        if (value != null && !value.isEmpty())
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), key, value);
    }

    public static void finishTasks() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        do {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        } while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}

class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The store lives in memory and starts empty for each provider, whereas the device's media
        // store persists and is filled by scanning storage.
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"audio", "video"})
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _display_name TEXT, _data TEXT, duration INTEGER, _size INTEGER)");
        // The first decodes from a file race in Robolectric's native runtime when thumbnail tasks
        // start them on several threads at once (the JVM aborts); one here, on the main thread, first.
        try {
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(png(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    private File png(Bitmap bitmap) throws IOException {
        File png = File.createTempFile("image", ".png", getContext().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    // The table is the second segment: content://media/external/audio/media, .../video/media.
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the table segment is used, so an item URI's id is ignored unless the selection
        // names it, unlike the platform provider, which limits an item URI to that row.
        return db.query(uri.getPathSegments().get(1), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(1), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(uri.getPathSegments().get(1), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(uri.getPathSegments().get(1), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI gets a null type here, whereas the platform media store reports a MIME type
        // for its media URIs.
        return null;
    }

    // A video's thumbnail: the decoder's frame at time 0, as a PNG.
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[]{"_data"}, "_id=?", new String[]{uri.getLastPathSegment()}, null)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            if (row.moveToFirst()) {
                retriever.setDataSource(row.getString(0));
                Bitmap frame = retriever.getFrameAtTime(0);
                if (frame != null)
                    return new AssetFileDescriptor(ParcelFileDescriptor.open(png(frame), ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new FileNotFoundException("no thumbnail for " + uri);
    }
}
