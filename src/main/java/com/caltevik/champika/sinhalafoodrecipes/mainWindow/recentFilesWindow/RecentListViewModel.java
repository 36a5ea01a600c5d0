/*
 * Keeps a list of names and publishes it through LiveData. setNewFolder appends a name and posts
 * the whole list, which RecentListFragment observes.
 */
package com.caltevik.champika.sinhalafoodrecipes.mainWindow.recentFilesWindow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class RecentListViewModel extends ViewModel {

    private MutableLiveData<List<String>> recentFilesList = new MutableLiveData<>();

    private List<String> localRecentFilesList = new ArrayList<>();


    LiveData<List<String>> getRecentList() {
        return recentFilesList;
    }

    public void setNewFolder(String newFolder){
        localRecentFilesList.add(newFolder);
        // postValue may be called off the main thread; observers get the value later on the main
        // thread, and the same list object is posted each time.
        recentFilesList.postValue(localRecentFilesList);
    }


}
