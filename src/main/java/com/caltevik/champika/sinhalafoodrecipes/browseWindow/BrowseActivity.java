package com.caltevik.champika.sinhalafoodrecipes.browseWindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltevik.champika.sinhalafoodrecipes.R;
import com.caltevik.champika.sinhalafoodrecipes.mainWindow.DataViewActivity;
import com.caltevik.champika.sinhalafoodrecipes.program.DataExtractor;

import java.io.IOException;

/**
 * Full browse screen. It lists the recipe folders that MainActivity stored; tapping a folder lists
 * that folder's recipe files, and tapping a file opens it in DataViewActivity.
 */
public class BrowseActivity extends AppCompatActivity {

    private ListView browseList;

    /** true once a folder is chosen and its files are shown */
    private boolean showingFiles = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);

        browseList = findViewById(R.id.browseList);
        // Null in a new process, as when Android restores this screen before MainActivity runs.
        String[] folders = DataExtractor.getListOfFolders();
        showList(folders != null ? folders : new String[0]);

        browseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedName = (String) parent.getItemAtPosition(position);

                if (showingFiles) {
                    // Joins the folder chosen before with this file, e.g. "food_data/Curry/Dhal".
                    DataExtractor.createAndSetSelectedFileName(selectedName);
                    Intent intent = new Intent(BrowseActivity.this, DataViewActivity.class);
                    startActivity(intent);
                    return;
                }

                DataExtractor.setSelectedFolder(selectedName);
                String[] fileList = new String[0];
                try {
                    fileList = getAssets().list(DataExtractor.ROOT_ASSETS_FOLDER + "/" + selectedName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                DataExtractor.setSubSectionFilesList(fileList);
                showingFiles = true;
                showList(DataExtractor.getSubSectionFilesList());
            }
        });
    }

    private void showList(String[] items) {
        browseList.setAdapter(new ArrayAdapter<>(this, android.R.layout.select_dialog_item, items));
    }
}
