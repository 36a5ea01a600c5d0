/*
 * Gives an autocomplete search over every recipe that MainActivity stored in DataExtractor before
 * adding this fragment. Picking a suggestion turns the shown "folder/ file" entry back into an
 * assets path. It stores that path as the selected file and opens DataViewActivity to show it.
 */
package com.caltevik.champika.sinhalafoodrecipes.mainWindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.fragment.app.Fragment;

import com.caltevik.champika.sinhalafoodrecipes.R;
import com.caltevik.champika.sinhalafoodrecipes.program.DataExtractor;

public class InstantSearchFragment extends Fragment {

    private AppCompatAutoCompleteTextView autoTextView;

    public static InstantSearchFragment newInstance() {
        return new InstantSearchFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View root =  inflater.inflate(R.layout.fragment_instant_search, container, false);

        autoTextView = root.findViewById(R.id.autoTextView);

        String[] itemList = DataExtractor.getAllFilesList();
        // If the list is null the adapter stays null, so the field shows no suggestions.
        ArrayAdapter<String> arrayAdapter = null;
        if (itemList != null) {
            arrayAdapter = new ArrayAdapter<>(root.getContext(),
                    android.R.layout.select_dialog_item, itemList);
        }
        // A threshold of 1 shows suggestions after the first typed character.
        autoTextView.setThreshold(1);
        autoTextView.setAdapter(arrayAdapter);

        autoTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dropdown holds the filtered suggestions, so position is the tapped
                // suggestion, not an index into the full list.
                String selectedFilePath = (String)parent.getItemAtPosition(position);

                // MainActivity builds entries as "folder/ file"; removing the space after the
                // slash and adding the root folder rebuilds the asset path, e.g. "Soups/ x.txt"
                // becomes ROOT_ASSETS_FOLDER + "/Soups/x.txt".
                DataExtractor.setSelectedFile(DataExtractor.ROOT_ASSETS_FOLDER + "/" +
                        selectedFilePath.replaceAll("/ ", "/"));

                Intent intent = new Intent(root.getContext(), DataViewActivity.class);
                startActivity(intent);
            }
        });

        return root;
    }
}
