/*
 * Static helpers turn byte counts and millisecond durations into display strings. The instance
 * methods build two pieces of file-action UI. One is a popup menu 130dp wide that lists
 * Properties, Rename and Delete, anchored to a view and aligned to its right edge. The other is a
 * rename AlertDialog wrapped around an EditText that the caller supplies and keeps.
 */
package com.ixvoro.player.hdmxplayer.helperClasses;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.SimpleAdapter;

import com.ixvoro.player.hdmxplayer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileDataHelper {

    /**
     * The unit comes from the base-1024 logarithm. For 1,572,864 bytes the log is about 2.06, so
     * digitGroups is 2 and the result is "1.5 MB". A size of 1023 gives 0 and "1,023 B". Zero or
     * negative sizes return "0" with no unit.
     */
    public static String getFileSize(long fileSize) {
        String size;
        if (fileSize <= 0)
            size = "0";
        else {
            final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
            int digitGroups = (int) (Math.log10(fileSize) / Math.log10(1024));
            size = new DecimalFormat("#,##0.#")
                    .format(fileSize / Math.pow(1024, digitGroups)) + " "
                    + units[digitGroups];
        }
        return size;
    }

    /**
     * Integer division splits the milliseconds into hours, minutes and seconds. The hour field is
     * added only when at least one full hour exists: 3,725,000 ms gives "01:02:05", while 125,000
     * ms gives "02:05".
     */
    public static String getFileDurationFormated(int duration) {

        String time;
        long millis = duration;
        int h = (int) (millis / (1000 * 60 * 60));
        int m = (int) (millis % (1000 * 60 * 60) / (1000 * 60));
        int s = (int) ((millis % (1000 * 60)) / 1000);
        if (duration / (1000 * 60 * 60) > 0)
            time = String.format("%02d:%02d:%02d", h, m, s);
        else
            time = String.format("%02d:%02d", m, s);
        return time;
    }



    /**
     * Each of the three maps uses the key item_title. SimpleAdapter binds that key into item_text
     * in each media_menu_item row, and the list order is the order the menu shows.
     */
    public ListPopupWindow createFileSelectionOptions(Context context, View anchorView) {

        ListPopupWindow popupWindow = new ListPopupWindow(context);
        List<HashMap<String, Object>> data = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("item_title", "Properties");
        data.add(map);
        map = new HashMap<>();
        map.put("item_title", "Rename");
        data.add(map);
        map = new HashMap<>();
        map.put("item_title", "Delete");
        data.add(map);
        ListAdapter adapter = new SimpleAdapter(context, data, R.layout.media_menu_item, new String[]{"item_title"}, new int[]{R.id.item_text});
        popupWindow.setAnchorView(anchorView);
        popupWindow.setAdapter(adapter);
        Resources r = context.getApplicationContext().getResources();
        // 130dp converted to pixels, rounded
        float width = 130 * r.getDisplayMetrics().density + 0.5f;
        popupWindow.setWidth((int) width);
        // Shifting by the anchor width minus the popup width lines up the popup's right edge with
        // the anchor's. The anchor's width is read at this moment, so it needs to have been laid
        // out already.
        popupWindow.setHorizontalOffset((anchorView.getWidth() - popupWindow.getWidth()));

        return popupWindow;
    }

    /**
     * The EditText is filled with currentName and the caller keeps its own reference to it. Both
     * buttons get null listeners, so either one only dismisses the dialog unless handlers are
     * attached after create().
     */
    public AlertDialog createRenameDialog(Context context, String currentName, EditText nameEditText) {
        AlertDialog.Builder fileDialog = new AlertDialog.Builder(context);
        fileDialog.setTitle("Rename file");
        nameEditText.setText(currentName);
        fileDialog.setView(nameEditText);
        fileDialog.setPositiveButton("Ok", null);
        fileDialog.setNegativeButton("Cancel", null);
        return fileDialog.create();
    }
}
