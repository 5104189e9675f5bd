/*
 * Shows a centered dialog with no title bar that lists a media file's name, location, duration,
 * size and resolution from a PropertiesModel, and closes from its OK button. The constructor
 * stores the activity and model and then calls show(). The first show runs onCreate, which sets
 * the layout, fills the text views through setView and sizes the window through setDialogPosition.
 * Both helpers look up views or window attributes, so they rely on setContentView having run
 * first.
 */
package com.ixvoro.player.hdmxplayer.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvoro.player.hdmxplayer.R;
import com.ixvoro.player.hdmxplayer.data.PropertiesModel;

public class MediaFilePropertiesDialog extends Dialog implements
        View.OnClickListener {
    public Activity activity;
    PropertiesModel propertiesModel;

    /**
     * Calling show() here means a caller only has to construct the dialog. Both fields are
     * assigned before show(), because onCreate reads them while show() runs.
     */
    public MediaFilePropertiesDialog(Activity activity, PropertiesModel propertiesModel) {
        super(activity);
        this.activity = activity;
        this.propertiesModel = propertiesModel;
        show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because a window rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.media_file_properties_dialog);
        findViewById(R.id.ok_button).setOnClickListener(this);
        setView(propertiesModel);
        setDialogPosition();
        setCancelable(true);

    }

    /**
     * The title cuts at the last dot only, so "clip.final.mp4" becomes "clip.final". A name with
     * no dot gives -1 from lastIndexOf and is used whole.
     */
    public void setView(PropertiesModel propertiesModel) {
        // Title is the file name without its extension
        int extensionIndex = propertiesModel.getFileName().lastIndexOf(".");
        ((TextView) findViewById(R.id.dialog_title)).setText(extensionIndex < 0 ? propertiesModel.getFileName() : propertiesModel.getFileName().substring(0, extensionIndex));
        ((TextView) findViewById(R.id.file_name)).setText(propertiesModel.getFileName());
        ((TextView) findViewById(R.id.file_location)).setText(propertiesModel.getLocation());
        ((TextView) findViewById(R.id.file_duration)).setText(propertiesModel.getDuration());
        ((TextView) findViewById(R.id.file_size)).setText(propertiesModel.getSize());
        ((TextView) findViewById(R.id.file_resolution)).setText(propertiesModel.getResolution());
    }

    public void setDialogPosition() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The width uses integer math: a 1080-pixel-wide display gives 1080*8/100 = 86, so the
        // width is 994 pixels. The height attribute is not changed.
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Dialog spans 92% of the screen width
        attributes.width = activity.getResources().getDisplayMetrics().widthPixels - (activity.getResources().getDisplayMetrics().widthPixels * 8 / 100);
        window.setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        // The switch has only a default branch, so a click on the OK button just dismisses the
        // dialog.
        switch (v.getId()) {
            default:
                break;
        }
        dismiss();
    }
}
