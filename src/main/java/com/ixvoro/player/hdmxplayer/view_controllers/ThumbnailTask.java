/*
 * Loads a video's mini thumbnail off the UI thread. It first finds the file's media store ID by
 * matching its path against the DATA column, then asks MediaStore for the MINI_KIND thumbnail.
 * When loading finishes, the bitmap is shown and stored on the MediaFile only if the holder still
 * shows the position captured at construction.
 */
package com.ixvoro.player.hdmxplayer.view_controllers;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.ixvoro.player.hdmxplayer.data.MediaFile;

public class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

    private int mPosition;
    private VideoListItemViewHolder holder;
    private MediaFile videoFile;
    private Activity context;

    public ThumbnailTask(VideoListItemViewHolder holder, MediaFile videoFile, Activity context) {
        super();
        mPosition = holder.position;
        this.holder = holder;
        this.videoFile = videoFile;
        this.context = context;
    }

    @Override
    protected Bitmap doInBackground(Void... nothing) {

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATA},
                MediaStore.Video.Media.DATA + "=?",
                new String[]{videoFile.getPath()}, null);
        // Video not indexed by the media store
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        // Only the first matching row's ID is used. The cursor is closed before the slower
        // thumbnail call.
        long videoId = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
        cursor.close();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 1 asks for the bitmap at its full decoded size, with no downscaling.
        options.inSampleSize = 1;
        return MediaStore.Video.Thumbnails.getThumbnail(
                context.getContentResolver(), videoId, MediaStore.Video.Thumbnails.MINI_KIND, options);

    }

    @Override
    protected void onPostExecute(Bitmap thumbnail) {
        try {
            // A null result, for a video the media store has no row for, still passes this check
            // and clears the image view.
            if (holder.position == mPosition) {
                holder.thumbImage.setImageBitmap(thumbnail);
                videoFile.setThumbnailBitmap(thumbnail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
