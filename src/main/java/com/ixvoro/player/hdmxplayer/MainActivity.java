/*
 * Shows the media store's videos and songs in two lists and offers properties, rename or delete
 * from a long-press menu. onCreate reads each collection once through readMedia. It hands the same
 * collection URI to showList, so later edits go back to the table the rows came from. Rename and
 * delete change the file on disk first, then the store row whose DATA is the old path, then the
 * adapter; a failing disk step stops the rest.
 */
package com.ixvoro.player.hdmxplayer;

import static com.ixvoro.player.hdmxplayer.utils.AppConstants.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.ixvoro.player.hdmxplayer.data.MediaFile;
import com.ixvoro.player.hdmxplayer.data.PropertiesModel;
import com.ixvoro.player.hdmxplayer.dialogs.MediaFilePropertiesDialog;
import com.ixvoro.player.hdmxplayer.helperClasses.FileDataHelper;
import com.ixvoro.player.hdmxplayer.view_controllers.MusicListAdapter;
import com.ixvoro.player.hdmxplayer.view_controllers.VideoListAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's videos and songs; a long press on a row opens the file options.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI, songs = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The four constants must name display name, path, duration and size in that order,
        // because readMedia reads the cursor by index 0 to 3 and sorts by the first.
        showList(R.id.video_list, videos, new VideoListAdapter(this, R.layout.video_list_item,
                readMedia(videos, VIDEO_DISPLAY_NAME, VIDEO_DATA, VIDEO_DURATION, VIDEO_SIZE)));
        showList(R.id.music_list, songs, new MusicListAdapter(this, R.layout.music_list_item,
                readMedia(songs, AUDIO_DISPLAY_NAME, AUDIO_DATA, AUDIO_DURATION, AUDIO_SIZE)));
    }

    // Columns: display name, data path, duration, size; rows sorted by name.
    private ArrayList<MediaFile> readMedia(Uri uri, String... columns) {
        ArrayList<MediaFile> files = new ArrayList<>();
        // The try block closes the cursor once every row is read. Duration is read as an int of
        // milliseconds, so 65000 later shows as 01:05.
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null, columns[0])) {
            while (cursor.moveToNext())
                files.add(new MediaFile(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getLong(3)));
        }
        return files;
    }

    private void showList(int listId, Uri uri, ArrayAdapter<MediaFile> adapter) {
        ListView list = findViewById(listId);
        list.setAdapter(adapter);
        list.setOnItemLongClickListener((parent, row, position, id) -> {
            MediaFile file = adapter.getItem(position);
            ListPopupWindow options = new FileDataHelper().createFileSelectionOptions(this, row);
            options.setOnItemClickListener((menu, item, choice, itemId) -> {
                options.dismiss();
                // Choice indexes follow the popup's rows: 0 is Properties, 1 is Rename and any
                // other index deletes.
                if (choice == 0)
                    showProperties(file);
                else if (choice == 1)
                    rename(uri, adapter, file);
                else if (new File(file.getPath()).delete()) {
                    // Rows are matched by DATA path, so every store row naming this file is
                    // removed.
                    getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getPath()});
                    adapter.remove(file);
                }
            });
            options.show();
            // Returning true marks the long press as handled, so no ordinary item click follows
            // it.
            return true;
        });
    }

    private void showProperties(MediaFile file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Both stay null when the decoder throws or reports no video size, as for a song. The
        // resolution is then an empty string, and the dialog still opens.
        String width = null, height = null;
        try {
            retriever.setDataSource(file.getPath());
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Location is the path's parent folder; width 64 and height 36 give 64x36.
        new MediaFilePropertiesDialog(this, new PropertiesModel(file.getFileName(), new File(file.getPath()).getParent(),
                FileDataHelper.getFileDurationFormated(file.getDuration()), FileDataHelper.getFileSize(file.getSize()),
                width == null || height == null ? "" : width + "x" + height));
    }

    // OK moves the file to the typed name in its folder, then updates the store's row and the list's.
    private void rename(Uri uri, ArrayAdapter<MediaFile> adapter, MediaFile file) {
        EditText nameEditText = new EditText(this);
        AlertDialog dialog = new FileDataHelper().createRenameDialog(this, file.getFileName(), nameEditText);
        // The dialog is shown first because an AlertDialog creates its buttons on show, and
        // getButton gives null before that.
        dialog.show();
        // This listener replaces the dialog's own button handling, so dismiss is called by hand.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            File renamed = new File(new File(file.getPath()).getParent(), nameEditText.getText().toString());
            if (!new File(file.getPath()).renameTo(renamed))
                return;
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, renamed.getName());
            values.put(MediaStore.MediaColumns.DATA, renamed.getPath());
            getContentResolver().update(uri, values, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getPath()});
            // The adapter holds this same object, so updating its name and path and notifying
            // redraws the row without rebuilding the list.
            file.setFileName(renamed.getName());
            file.setPath(renamed.getPath());
            adapter.notifyDataSetChanged();
        });
    }
}
