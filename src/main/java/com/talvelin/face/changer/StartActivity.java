/*
 * Requests the photo-reading permission on start when it is missing, and opens the gallery grid
 * from its button.
 */
package com.talvelin.face.changer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: asks for the photo permission when it is missing, and opens the gallery.
 */
public class StartActivity extends Activity {
    public static Bitmap selectedImage;
    public static boolean isFirstActivity = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // From Android 13, images are read with READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // The request runs without waiting, and the button is set up whatever the answer.
            requestPermissions(new String[]{permission}, 1);
        }
        findViewById(R.id.start_pick).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, PhotoDisplayViewImage.class));
            }
        });
    }
}
