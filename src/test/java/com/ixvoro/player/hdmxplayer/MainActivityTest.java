/*
 * Runs MainActivity under Robolectric against the Device media store. Each test calls Device.setUp
 * and adds files to a temporary folder, then starts the activity and waits for the row tasks. It
 * then checks row texts and images, or drives the long-press menu and its dialogs. Restarting the
 * activity re-reads the store, which shows whether an edit reached the store and not only the
 * list.
 */
package com.ixvoro.player.hdmxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvoro.player.hdmxplayer.device.Device;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        Device.setUp();
    }

    private File file(String name) throws Exception {
        // Each file holds 2048 zero bytes, so it exists on disk and reports 2 KB in the properties
        // dialog.
        return Files.write(folder.getRoot().toPath().resolve(name), new byte[2048]).toFile();
    }

    private ListView start(int listId) throws Exception {
        // setup() takes the activity through create, start and resume and lays out the lists.
        // finishTasks then waits for the pool's row tasks and runs what they post, so rows show
        // their tags and thumbnails.
        ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(listId);
        Device.finishTasks();
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static ListPopupWindow longPress(ListView list) {
        // The listener is called directly for the first laid-out row at position 0, and the menu
        // it opens is taken as the latest popup Robolectric recorded.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        return ShadowListPopupWindow.getLatestListPopupWindow();
    }

    @Test
    public void songRowsShowTitleTagsAndDuration() throws Exception {
        // Rows sort by name, so a to d are children 0 to 3. Equal artist and album show once, and
        // a missing album shows Unknown. d.mp3 is never written and has no tags, so its line is
        // only Unknown.
        Device.addSong(file("a.mp3"), 65_000, "Artist", "Album");
        Device.addSong(file("b.mp3"), 1_000, "Same", "Same");
        Device.addSong(file("c.mp3"), 1_000, "Artist", null);
        Device.addSong(new File(folder.getRoot(), "d.mp3"), 1_000, null, null);
        ListView songs = start(R.id.music_list);
        assertEquals("a.mp3", text(songs.getChildAt(0), R.id.txtTitle));
        assertEquals("Artist | Album", text(songs.getChildAt(0), R.id.txt_music_info));
        // 65000 ms is 65 seconds, shown as 01:05.
        assertEquals("01:05", text(songs.getChildAt(0), R.id.txtduration));
        assertEquals("Same", text(songs.getChildAt(1), R.id.txt_music_info));
        assertEquals("Artist | Unknown", text(songs.getChildAt(2), R.id.txt_music_info));
        assertEquals("Unknown", text(songs.getChildAt(3), R.id.txt_music_info));
    }

    @Test
    public void videoRowsShowTheStoreThumbnail() throws Exception {
        int[] colors = {Color.RED, Color.GREEN};
        for (int i = 0; i < 2; i++)
            Device.addVideo(file(i + ".mp4"), 1_000, null, null, Bitmap.createBitmap(colors, i, 1, 1, 1, Bitmap.Config.ARGB_8888));
        ListView videos = start(R.id.video_list);
        for (int i = 0; i < 2; i++)
            assertEquals(colors[i], ((BitmapDrawable) ((ImageView) videos.getChildAt(i).findViewById(R.id.imgIcon)).getDrawable()).getBitmap().getPixel(0, 0));
        // After rows and thumbnails load, the activity is left managing no cursors.
        assertTrue(shadowOf((Activity) videos.getContext()).getManagedCursors().isEmpty());
    }

    @Test
    public void longPressOffersPropertiesRenameDelete() throws Exception {
        Device.addSong(file("a.mp3"), 1_000, null, null);
        ListView menu = longPress(start(R.id.music_list)).getListView();
        // The order matches the choice indexes MainActivity acts on: 0, 1 and 2.
        String[] rows = {"Properties", "Rename", "Delete"};
        for (int i = 0; i < rows.length; i++)
            assertEquals(rows[i], text(menu.getAdapter().getView(i, null, menu), R.id.item_text));
    }

    @Test
    public void propertiesShowTheFileAndOkClosesThem() throws Exception {
        // A name with two dots checks that the dialog title drops only the last extension.
        Device.addVideo(file("my.clip.mp4"), 65_000, "64", "36", null);
        longPress(start(R.id.video_list)).performItemClick(0);
        View view = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("my.clip", text(view, R.id.dialog_title));
        assertEquals("my.clip.mp4", text(view, R.id.file_name));
        // Location is the parent folder; 2048 bytes show as 2 KB and width 64 by height 36 as
        // 64x36.
        assertEquals(folder.getRoot().getPath(), text(view, R.id.file_location));
        assertEquals("01:05", text(view, R.id.file_duration));
        assertEquals("2 KB", text(view, R.id.file_size));
        assertEquals("64x36", text(view, R.id.file_resolution));
        view.findViewById(R.id.ok_button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void rename(ListView list, String name, int button) {
        // Choice 1 opens the rename dialog. Its view is the EditText whose text the OK handler
        // reads, and idling the main looper runs whatever the click posted.
        longPress(list).performItemClick(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void renameOkMovesFileAndRowCancelLeavesThem() throws Exception {
        File song = file("a.mp3"), renamed = new File(folder.getRoot(), "b.mp3");
        Device.addSong(song, 1_000, null, null);
        ListView songs = start(R.id.music_list);
        rename(songs, "b.mp3", AlertDialog.BUTTON_POSITIVE);
        assertTrue(!song.exists() && renamed.exists());
        assertEquals("b.mp3", text(songs.getChildAt(0), R.id.txtTitle));
        // Cancel with another name must leave both the file and the row as b.mp3.
        rename(songs, "c.mp3", AlertDialog.BUTTON_NEGATIVE);
        assertTrue(renamed.exists());
        assertEquals("b.mp3", text(songs.getChildAt(0), R.id.txtTitle));
        // A fresh activity reads b.mp3 from the store, so the store row was updated too.
        assertEquals("b.mp3", text(start(R.id.music_list).getChildAt(0), R.id.txtTitle));
    }

    @Test
    public void deleteRemovesFileAndRow() throws Exception {
        File video = file("a.mp4");
        Device.addVideo(video, 1_000, null, null, null);
        ListView videos = start(R.id.video_list);
        longPress(videos).performItemClick(2);
        assertFalse(video.exists());
        assertEquals(0, videos.getAdapter().getCount());
        // A fresh activity finds no rows, so the store row was deleted along with the file.
        assertEquals(0, start(R.id.video_list).getAdapter().getCount());
    }
}
