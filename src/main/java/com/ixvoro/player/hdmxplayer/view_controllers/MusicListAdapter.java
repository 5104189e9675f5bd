/*
 * Fills music list rows from MediaFile items, reusing row views along with the
 * MusicListItemViewHolder stored in each view's tag. Each row shows the file name, the formatted
 * duration, a Glide-loaded thumbnail and an artist/album line. That line comes from the string
 * cached on the MediaFile or, when none exists yet, from a MusicInfoTask started on the thread
 * pool.
 */
package com.ixvoro.player.hdmxplayer.view_controllers;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixvoro.player.hdmxplayer.R;
import com.ixvoro.player.hdmxplayer.data.MediaFile;
import com.ixvoro.player.hdmxplayer.helperClasses.FileDataHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MusicListAdapter extends ArrayAdapter<MediaFile> {
    Activity context;

    public MusicListAdapter(@NonNull Activity context, @LayoutRes int resource, @NonNull ArrayList<MediaFile> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @Override
    @NonNull
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        MusicListItemViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(R.layout.music_list_item, parent, false);
            // A new holder caches the row's child views, and the tag ties it to the view so later
            // reuse skips the findViewById lookups.
            holder = new MusicListItemViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (MusicListItemViewHolder) convertView.getTag();
            // Reassigning position on reuse makes any pending MusicInfoTask for the old row see a
            // mismatch and skip its update.
            holder.position = position;
        }
        MediaFile audioFile = getItem(position);
        // Glide loads the thumbnail from the file path only when no bitmap is stored on the item.
        // It shows the placeholder while loading and on error.
        if (audioFile.getThumbnailBitmap() == null) {
            Glide.with(context).load(audioFile.getPath()).centerCrop().placeholder(R.drawable.ic_music_item_place_holder).crossFade().error(R.drawable.ic_music_item_place_holder).into(holder.thumbImage);
        }
        if (audioFile.getMusicInfoString() == null) {
            // The text is cleared first so a reused row does not show the previous item's info
            // while the task runs. THREAD_POOL_EXECUTOR lets tasks for several rows run in
            // parallel rather than one after another.
            holder.musicInfo.setText("");
            new MusicInfoTask(holder, audioFile, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
        } else {
            holder.musicInfo.setText(audioFile.getMusicInfoString());
        }
        holder.txtTitle.setText(audioFile.getFileName());
        holder.txtTitle.setSelected(true);
        holder.txtduration.setText(FileDataHelper.getFileDurationFormated(audioFile.getDuration()));
        return convertView;
    }
}
