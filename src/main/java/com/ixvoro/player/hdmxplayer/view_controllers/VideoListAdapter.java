/*
 * Binds video rows to MediaFile items and reuses row views through a holder kept in each view's
 * tag. When an item has no thumbnail yet, binding starts a ThumbnailTask on the shared pool with
 * the holder and item, and shows the row without an image meanwhile.
 */
package com.ixvoro.player.hdmxplayer.view_controllers;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixvoro.player.hdmxplayer.R;
import com.ixvoro.player.hdmxplayer.data.MediaFile;
import com.ixvoro.player.hdmxplayer.helperClasses.FileDataHelper;

import java.util.ArrayList;

/**
 * As MusicListAdapter, with each video's thumbnail from the media store.
 */
public class VideoListAdapter extends ArrayAdapter<MediaFile> {
    Activity context;

    public VideoListAdapter(@NonNull Activity context, @LayoutRes int resource, @NonNull ArrayList<MediaFile> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @Override
    @NonNull
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        VideoListItemViewHolder holder;
        if (convertView == null) {
            // Rows always come from video_list_item, whatever layout was given to the constructor.
            convertView = context.getLayoutInflater().inflate(R.layout.video_list_item, parent, false);
            holder = new VideoListItemViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (VideoListItemViewHolder) convertView.getTag();
            // A reused view keeps its old holder, so the position is set to the item bound now.
            holder.position = position;
        }
        MediaFile videoFile = getItem(position);
        // A task starts on every bind of an item still lacking a thumbnail, so rebinding before
        // one finishes starts another.
        if (videoFile.getThumbnailBitmap() == null)
            new ThumbnailTask(holder, videoFile, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
        // A null bitmap clears the image a reused row showed for its previous item.
        holder.thumbImage.setImageBitmap(videoFile.getThumbnailBitmap());
        holder.txtTitle.setText(videoFile.getFileName());
        holder.txtTitle.setSelected(true);
        holder.txtduration.setText(FileDataHelper.getFileDurationFormated(videoFile.getDuration()));
        return convertView;
    }
}
