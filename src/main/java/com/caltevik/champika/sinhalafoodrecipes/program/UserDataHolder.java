package com.caltevik.champika.sinhalafoodrecipes.program;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A model class to hold user data
 *
 * implement Serializable interface to support {@link java.io.ObjectOutputStream}
 * to save data on disk {@link com.caltevik.champika.sinhalafoodrecipes.program.DataExtractor#saveDataOnDisk()}
 * */
public class UserDataHolder implements Serializable {

    /**
     * keep record of 'the list of folder names contain user
     * selected file in favorite list
     *
     * not permanent contents in this is depend on
     * favorite list content {@link #resentFiles}
     * */
    private List<String> resentFolder = new ArrayList<>();

    /**
     * names of the files(without path key words - eg: sdcard values etc
     * which user selected to favorite list
     * */
    private List<String> resentFiles = new ArrayList<>();

    /**
     * A model method to clear data in lists
     * */
    public void clearLists(){
        // New lists rather than clear(), so lists handed out earlier by the getters keep their
        // contents.
        this.resentFiles = new ArrayList<>();
        this.resentFolder = new ArrayList<>();
    }

    /**
     * A setter method for resentFile property
     *
     * @param resentFiles files list
     * */
    public void setResentFiles(List<String> resentFiles) {
        // Callers must keep this list the same length and order as the folder list, since entries
        // are matched by index.
        this.resentFiles = resentFiles;
    }

    /**
     * A getter method for resentFiles property
     *
     * @return list of resent use files
     * */
    public List<String> getResentFiles() {
        return resentFiles;
    }

    /**
     * A setter method for resentFolder property
     *
     * @param resentFolder array list of folder names of users select file
     * */
    public void setResentFolderList(List<String> resentFolder){
        this.resentFolder = resentFolder;
    }

    /**
     * a getter method for resentFolder property
     *
     * @return list of folder names
     * */
    public List<String> getResentFolderList(){
        return this.resentFolder;
    }

    /**
     * keep record of user favorite list
     *
     * @param fileName this should be file name without
     *                 any file path(eg: /sdcard/... etc) keywords
     * @param folderName folder of the file
     * */
    public void addToList(String fileName, String folderName){
        // Duplicates are checked by file name only, so the same name in another folder is not
        // added.
        if(!this.resentFiles.contains(fileName)){
            // Index 0 is the oldest entry. The check runs before adding, so the lists hold at most
            // 11 entries: at 11, one is dropped and one is added.
            if(this.resentFolder.size() > 10){
                this.resentFolder.remove(0);
                // Both lists drop their first entry together, so the entries stay matched by
                // index.
                this.resentFiles.remove(0);
            }
            this.resentFiles.add(fileName);
            this.resentFolder.add(folderName);
        }
    }
}
