/*
 * Writes the capture into the app's own pictures directory, in a subfolder named after the app,
 * then shows the image and the outcome.
 */
package com.talvelin.face.changer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.crop.view.Utility_ex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the editor's capture, Utility_ex.bitmap, as a PNG into the app's pictures folder named
 * after the app, shows it and tells where it went.
 */
public class SaveActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        // getExternalFilesDir gives an app-specific directory that needs no storage permission on
        // Android 4.4 and later.
        File folder = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        // The result of mkdirs is ignored, since it is also false when the folder exists; a real
        // failure appears as an IOException on opening the file.
        folder.mkdirs();
        // The name comes from the current time in milliseconds.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        TextView where = (TextView) findViewById(R.id.save_path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Utility_ex.bitmap must be set before this activity starts. PNG is lossless, so the
            // quality argument has no effect.
            Utility_ex.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            where.setText("Saved to " + file.getAbsolutePath());
        } catch (IOException e) {
            where.setText("Could not save: " + e.getMessage());
        }
        ((ImageView) findViewById(R.id.save_image)).setImageBitmap(Utility_ex.bitmap);
    }
}
