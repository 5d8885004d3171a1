/*
 * Lists every asset under each folder from folders(), shows them through ThumbAdapter in asset
 * mode, and on a tap calls choose, returns RESULT_OK and finishes. Subclasses change the listing
 * and the result by overriding folders and choose.
 */
package com.talvelin.face.changer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The sticker picker: the images of the sticker folders in assets. A choice leaves its file name
 * in its folder's slot of Utils and returns RESULT_OK.
 */
public class FlowerViewAct22 extends Activity {
    /**
     * Entries are "folder/name", grouped by folder in folders() order, and a grid position indexes
     * straight into this list.
     */
    final ArrayList<String> paths = new ArrayList<String>();

    /**
     * The folders in the order of the slots Utils.s1 to Utils.s5.
     */
    String[] folders() {
        return new String[]{"Beard", "Hairstyle", "Mustace", "Sunglasses", "Turban"};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        // An IOException stops the listing of the remaining folders; entries already gathered are
        // kept.
        try {
            for (String folder : folders()) {
                for (String name : getAssets().list(folder)) {
                    paths.add(folder + "/" + name);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(new ThumbAdapter(this, paths, true));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(paths.get(position));
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    void choose(String path) {
        // The path is split at its first slash. Example: "Beard/b1.png" maps to index 0, so
        // Utils.s1 becomes "b1.png". A folder missing from folders() gives −1, and no slot is set.
        int slash = path.indexOf('/');
        String name = path.substring(slash + 1);
        switch (Arrays.asList(folders()).indexOf(path.substring(0, slash))) {
            case 0:
                Utils.s1 = name;
                break;
            case 1:
                Utils.s2 = name;
                break;
            case 2:
                Utils.s3 = name;
                break;
            case 3:
                Utils.s4 = name;
                break;
            case 4:
                Utils.s5 = name;
                break;
        }
    }
}
