/*
 * Shows one button that opens the full browsing screen. onCreateView inflates the layout, finds
 * the button and attaches a click listener that starts BrowseActivity with an explicit intent that
 * carries no extras.
 */
package com.caltevik.champika.sinhalafoodrecipes.mainWindow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.caltevik.champika.sinhalafoodrecipes.R;
import com.caltevik.champika.sinhalafoodrecipes.browseWindow.BrowseActivity;

public class BrowsFragment extends Fragment {

    Button browseButton;

    /**
     * Factory used by MainActivity; it takes no arguments, so there is no argument bundle to
     * restore.
     */
    public static BrowsFragment newInstance() {
        return new BrowsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View root = inflater.inflate(R.layout.fragment_brows, container, false);

        browseButton = root.findViewById(R.id.browsAllButton);
        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(root.getContext(), BrowseActivity.class);
                startActivity(intent);
            }
        }

        );

        return root;
    }
}
