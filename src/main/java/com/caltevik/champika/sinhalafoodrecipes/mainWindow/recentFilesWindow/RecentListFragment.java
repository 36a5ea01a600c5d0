/*
 * Shows the favourite list as a vertical RecyclerView. Each onResume copies
 * DataExtractor.getFavoriteList into a new list and sets a fresh adapter, so returning from
 * DataViewActivity shows a favourite just saved. The fragment also observes a RecentListViewModel,
 * and any list it emits is appended to the current adapter.
 */
package com.caltevik.champika.sinhalafoodrecipes.mainWindow.recentFilesWindow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevik.champika.sinhalafoodrecipes.R;
import com.caltevik.champika.sinhalafoodrecipes.program.DataExtractor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecentListFragment extends Fragment {

    private RecentListViewModel mViewModel;

    private RecyclerView recyclerView;
    private RecentListAdapter listAdapter;

    public static RecentListFragment newInstance() {
        return new RecentListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.recent_list_fragment, container, false);

        recyclerView = root.findViewById(R.id.recent_list_recycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The copy is a growable list, which RecentListAdapter.update needs for its append.
        List<String> favoriteTemp = new ArrayList<>();
        Collections.addAll(favoriteTemp, DataExtractor.getFavoriteList());

        // A new adapter on each resume drops items that the observer appended earlier.
        listAdapter = new RecentListAdapter(getContext(), favoriteTemp);

        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // of(this) scopes the model to this fragment, so it survives configuration changes.
        mViewModel = ViewModelProviders.of(this).get(RecentListViewModel.class);
        // Tying the observer to the view lifecycle stops callbacks once the view is destroyed.
        mViewModel.getRecentList().observe(getViewLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> recentFiles) {
                listAdapter.update(recentFiles);
            }
        });
    }
}
