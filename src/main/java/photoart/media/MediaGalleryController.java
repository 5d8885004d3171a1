/*
 * Queries the device's image store on each call and fills two parallel lists, so paths.get(i) and
 * uris.get(i) describe the same photo.
 */
package photoart.media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * The device's photos, newest first: each one's file path and content Uri, index for index.
 */
public class MediaGalleryController {
    public final ArrayList<String> paths = new ArrayList<String>();
    public final ArrayList<Uri> uris = new ArrayList<Uri>();

    /**
     * Reads the photos from MediaStore. A null cursor leaves the lists empty.
     */
    public void loadGalleryPhotosAlbums(Context context) {
        // Clearing first makes a second load replace the lists rather than append to them.
        paths.clear();
        uris.clear();
        // The column order here fixes the indexes read below: 0 is the id and 1 is the file path.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // A row with id 2 becomes the images collection Uri with 2 appended, as
            // PickAndCropTest expects.
            uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            paths.add(cursor.getString(1));
        }
        cursor.close();
    }
}
