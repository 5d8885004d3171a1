/*
 * Loads the device's photos through MediaGalleryController and shows them in a file-mode
 * ThumbAdapter. A tap stores that photo's path and URI in Utility_ex, opens CroperView and
 * finishes this screen.
 */
package com.talvelin.face.changer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tech.crop.view.Utility_ex;

import photoart.media.MediaGalleryController;

/**
 * The device's photos in a grid. A tapped photo goes to the cropper.
 */
public class PhotoDisplayViewImage extends Activity {
    final MediaGalleryController controller = new MediaGalleryController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        // Loading comes before the adapter, which reads controller.paths.
        controller.loadGalleryPhotosAlbums(this);
        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(new ThumbAdapter(this, controller.paths, false));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // paths and uris share indices, and CroperView reads Utility_ex.pth in its
                // onCreate, so it must be set before startActivity.
                Utility_ex.pth = controller.paths.get(position);
                Utility_ex.image = controller.uris.get(position);
                Intent intent = new Intent(PhotoDisplayViewImage.this, CroperView.class);
                intent.putExtra("isFromMain", true);
                intent.putExtra("camera", "gallery");
                startActivity(intent);
                finish();
            }
        });
    }
}
