package com.ixvoro.player.hdmxplayer.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvoro.player.hdmxplayer.MainActivity;
import com.ixvoro.player.hdmxplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The start command, not a test: runs the program under Robolectric on the media that the
 * tab-separated list -Dmedia names (paths relative to the list), prints each row as the screen
 * shows it and writes a picture of the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartOnDevice {

    @Test
    public void start() throws Exception {
        File list = new File(System.getProperty("media")).getAbsoluteFile();
        Device.setUp();
        for (String line : Files.readAllLines(list.toPath())) {
            String[] field = line.split("\t", -1);
            File file = new File(list.getParent(), field[1]);
            if (field[0].equals("audio"))
                Device.addSong(file, Integer.parseInt(field[2]), field[3], field[4]);
            else
                Device.addVideo(file, Integer.parseInt(field[2]), field[3], field[4],
                        BitmapFactory.decodeFile(new File(list.getParent(), field[5]).getPath()));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.finishTasks();
        Drawable.ConstantState placeholder = activity.getDrawable(R.drawable.ic_music_item_place_holder).getConstantState();
        for (int id : new int[]{R.id.video_list, R.id.music_list}) {
            ListView rows = activity.findViewById(id);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                TextView info = row.findViewById(R.id.txt_music_info);
                Drawable image = ((ImageView) row.findViewById(R.id.imgIcon)).getDrawable();
                System.out.println(activity.getResources().getResourceEntryName(id) + "\t" + text(row, R.id.txtTitle) + "\t"
                        + (info == null ? "" : info.getText()) + "\t" + text(row, R.id.txtduration) + "\t" + (image == null ? "no image"
                        : image.getConstantState() == placeholder ? "placeholder" : "thumbnail " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight()));
            }
        }
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
