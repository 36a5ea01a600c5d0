/*
 * Builds the main screen. onCreate asks for storage permission and calls
 * DataExtractor.getDataOnDisk. It then lists the assets root to get the folder list and a flat
 * list of "folder/ file" entries, and gives both to DataExtractor. Only after that does it add the
 * search, browse and recent fragments, because the search fragment reads the file list when its
 * view is created. Both lists are rebuilt on every onCreate, including after rotation.
 */
package com.caltevik.champika.sinhalafoodrecipes.mainWindow;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.caltevik.champika.sinhalafoodrecipes.R;
import com.caltevik.champika.sinhalafoodrecipes.mainWindow.recentFilesWindow.RecentListFragment;
import com.caltevik.champika.sinhalafoodrecipes.program.DataExtractor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public static final int PERMISSION_EXTERNAL_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // requestPermissions is asynchronous, so the rest of onCreate runs before the user
            // answers.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_EXTERNAL_STORAGE);
        }

        DataExtractor.getDataOnDisk();

        // Extract data from asset.
        AssetManager am = getAssets();
        // Starts empty so the loop below runs zero times if listing the root throws.
        String[] folderList = new String[0];
        try {
            folderList = am.list(DataExtractor.ROOT_ASSETS_FOLDER);
        } catch (IOException e) {
            e.printStackTrace();
        }

        DataExtractor.setFolderList(folderList);
        List<String> itemList = new ArrayList<>();

        for (String folder : folderList) {
            try {
                String[] fileList = am.list(DataExtractor.ROOT_ASSETS_FOLDER + "/" + folder);
                for (String file : fileList) {
                    // The space after the slash is only for display; InstantSearchFragment removes
                    // it again to rebuild the path.
                    itemList.add(folder + "/ " + file);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DataExtractor.setAllFilesList(itemList);

        // On recreation the fragment manager restores the existing fragments, and adding them
        // again would duplicate them.
        if (savedInstanceState == null) {
            // commitNow runs each transaction at once, so all three fragments are attached before
            // onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.instantSearchContainer, InstantSearchFragment.newInstance())
                    .commitNow();

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.browsSongContainer, BrowsFragment.newInstance())
                    .commitNow();

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.recentContainer, RecentListFragment.newInstance())
                    .commitNow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
