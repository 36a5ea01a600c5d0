package com.caltevik.champika.sinhalafoodrecipes.program;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

/**
 * A class for store data
 *
 * */
public class DataExtractor {

    /**
     * the root directory on assets folder
     * where data files are stored
     * */
    public static final String ROOT_ASSETS_FOLDER = "food_data";

    /**
     * full list of assets folder (excluding folder flies)
     * */
    private static String[] listOfFolders;

    /**
     * full list of assets files (excluding folders)
     * */
    private static String[] allFilesList;

    /**
     * name of the file need to load to webView
     * including folder name
     * */
    private static String selectedFile;

    /**
     * name of the folder user selected which contain file need for load to webView
     * */
    private static String selectedFolder;

    /**
     * name of the files in a selected folder
     * */
    private static String[] subSectionFilesList;

    private static final String sdcardDirectoryName = "/sdcard/FoodRecipeUserData/";
    private static final String sdcardFileLocation = sdcardDirectoryName+"user_data.ser";

    /** keep record of favorite list which user selected */
    private static UserDataHolder userDataHolder;

    /**
     * A method to save selected item into list
     *
     * @param file name of the file to load webView
     *             included folder path
     * */
    public static void saveFavoriteItem(String file){
        // file must contain at least one '/'; with none, lastIndexOf gives -1 and
        // replace(0,-1,...) throws StringIndexOutOfBoundsException. Example: "soups/data.html"
        // leaves "/data.html" here.
        StringBuilder stringBuilder = new StringBuilder(file);
        stringBuilder.replace(0,file.lastIndexOf("/"),"");
        // Only the leading '/' is left at this point, so this gives the bare name, e.g.
        // "data.html".
        String fileName = stringBuilder.toString().replace("/","");
        stringBuilder = new StringBuilder(file);
        // Cuts from the last '/' to the end, e.g. "soups/data.html" gives folder "soups".
        stringBuilder.replace(file.lastIndexOf("/"),stringBuilder.length(),"");
        saveCurrentAsFavorite(fileName,stringBuilder.toString());
    }

    /**
     * A method to save selected item into favorite list
     *
     * will save list permanent
     * To delete cache files need to
     * delete file in EXTERNAL_STORAGE directory
     *
     * @param fileName file name without its folder path
     * @param folderName folder path of the file (without trailing '/')
     * */
    private static void saveCurrentAsFavorite(String fileName, String folderName){
        // The list changes in memory even if the disk write below fails, since that failure is
        // only printed.
        userDataHolder.addToList(fileName,folderName);
        saveDataOnDisk();
    }

    /**
     * select item(file) from users favorite list
     *
     * eg: put in 1st(0 index) item in favorite list
     *  - assignee folder - 'selectedFolder'
     *  - assignee file(data.html etc) - 'selectedFile'
     *
     * @param fileName selected file name with out directory key words(eg: /sdcard/...etc)
     *
     * */
    public static void selectFromFavoriteList(String fileName){
        // The two lists are parallel: index i of the folder list is the folder of file i.
        List<String> favoriteFiles = userDataHolder.getResentFiles();
        List<String> favoriteFolders = userDataHolder.getResentFolderList();
        for (int i=0; i < favoriteFiles.size();i++){
            // The first match wins. If no name matches, selectedFolder and selectedFile keep their
            // earlier values.
            if(fileName.equals(favoriteFiles.get(i))){
                DataExtractor.selectedFolder = favoriteFolders.get(i);
                DataExtractor.selectedFile = ROOT_ASSETS_FOLDER+"/"+selectedFolder+"/"+
                        favoriteFiles.get(i);
                break;
            }
        }
    }

    /**
     * favorite file names, most recently added first
     * */
    public static String[] getFavoriteList(){
        // toArray gives a new array, so reversing it leaves the stored list in oldest-first order.
        String[] dataList = userDataHolder.getResentFiles().toArray(new String[0]);
        String temp;
        int length = dataList.length;
        // Swaps ends toward the middle; with an odd length the middle item stays put, e.g. [a,b,c]
        // gives [c,b,a].
        for (int i = 0; i < length / 2; i++) {
            temp = dataList[i];
            dataList[i] = dataList[length - i - 1];
            dataList[length - i - 1] = temp;
        }
        return dataList;
    }

    /**
     * A method to load saved data from disk into {@link #userDataHolder}
     *
     * falls back to an empty holder when the data can't be read
     * */
    public static void getDataOnDisk(){
        // Empty fallback used on every failure path. The favorites methods need getDataOnDisk to
        // have run first, since the field starts null.
        UserDataHolder emptyUserDataHolder = new UserDataHolder();
        try(FileInputStream fileInputStream = new FileInputStream(sdcardFileLocation)){
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                    // Only these three classes may be read from the file. Any other class fails
                    // with InvalidClassException, which is caught below as an IOException.
                    String name = desc.getName();
                    if (!name.equals(UserDataHolder.class.getName())
                            && !name.equals(ArrayList.class.getName())
                            && !name.equals(String.class.getName())) {
                        throw new InvalidClassException(name, "Unexpected class in user data");
                    }
                    return super.resolveClass(desc);
                }
            };
            Object data = objectInputStream.readObject();
            // A file holding some other allowed object, such as a bare String, also falls back to
            // the empty holder.
            DataExtractor.userDataHolder = data instanceof UserDataHolder
                    ? (UserDataHolder) data : emptyUserDataHolder;
            objectInputStream.close();

        }catch (ClassNotFoundException e){
            e.printStackTrace();
            DataExtractor.userDataHolder = emptyUserDataHolder;
        }catch (FileNotFoundException e){
            DataExtractor.userDataHolder = emptyUserDataHolder;
            e.printStackTrace();
        }catch (IOException e){
            DataExtractor.userDataHolder = emptyUserDataHolder;
            e.printStackTrace();
        }
    }

    /**
     *
     * A method to save(save to disk) {@link #userDataHolder} data
     *
     *  if no saved file in disk it will create new one
     * It should mention that every this method call
     *  current data will decease in disk
     * */
    private static void saveDataOnDisk(){
        File fileDir = new File(sdcardDirectoryName);
        if(!fileDir.exists()){
            // mkdir creates only the last directory and does not create missing parents.
            fileDir.mkdir();
        }
        // Overwrites the whole file with the full current holder, replacing what was saved
        // before.
        try(FileOutputStream fileOutputStream = new FileOutputStream(sdcardFileLocation)){
            ObjectOutputStream objectOutputStream= new ObjectOutputStream(fileOutputStream);

            objectOutputStream.writeObject(userDataHolder);

            objectOutputStream.close();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * A method to set folder list values
     *
     * @param folderList list of root folders names
     * */
    public static void setFolderList(String[] folderList){
        listOfFolders = folderList;
    }

    /**
     * A getter method for property listOfFolders
     *
     * @return listOfFolders
     * */
    public static String[] getListOfFolders(){
        return listOfFolders;
    }

    /**
     * A getter method for property allFilesList
     *
     * @return allFileList
     * */
    public static String[] getAllFilesList() {
        return allFilesList;
    }

    /**
     * A setter method for allFilesList
     *
     * @param allFiles all assets files
     * */
    public static void setAllFilesList(List<String> allFiles) {
        // Copies into a new array, so later changes to the passed list are not seen here.
        DataExtractor.allFilesList = new String[allFiles.size()];
        for(int i=0; i<allFiles.size(); i++){
            DataExtractor.allFilesList[i] = allFiles.get(i);
        }
    }

    /**
     * asses the selectedFile property
     *
     * @param selectedFile set file selected by user and propagate it load it to webView
     * */
    public static void setSelectedFile(String selectedFile) {
        DataExtractor.selectedFile = selectedFile;
    }

    /**
     * A getter method for property selectedFile
     *
     * @return {@link #selectedFile}
     * */
    public static String getSelectedFile() {
        return selectedFile;
    }

    /**
     * assets for property selectedFolder
     *
     * @param selectedFolder get root folder name
     * */
    public static void setSelectedFolder(String selectedFolder){
        DataExtractor.selectedFolder = selectedFolder;
    }

    /**
     * getter method for selectedFolder property
     *
     * @return selected folder name
     * */
    private static String getSelectedFolder(){
        return selectedFolder;
    }

    /**
     * a method to create and set selectedFile property by inserting root folder name and file name
     *
     * @param fileName This set as final selected file(need to show in webView) name
     *
     * create complete path with folder name(get from class property selectedFolder) and file name
     * can get
         * file name eg: index.html etc
         * folder name - the root folder name contain this file
     * */
    public static void createAndSetSelectedFileName(String fileName){
        // Uses whatever selectedFolder holds, so setSelectedFolder must run first; otherwise the
        // path contains "null". Example: folder "soups" and "index.html" give
        // "food_data/soups/index.html".
        selectedFile = ROOT_ASSETS_FOLDER+"/"+getSelectedFolder()+"/"+fileName;
    }

    /**
     * assets values to subSectionFilesList
     *
     * @param subSectionFilesList array contain files and folder names in a root folder
     * */
    public static void setSubSectionFilesList(String[] subSectionFilesList){
        DataExtractor.subSectionFilesList = subSectionFilesList;
    }

    /**
     * A getter method for property subSectionFilesList
     *
     * @return array with files and folder names in root folder
     * */
    public static String[] getSubSectionFilesList(){
        return subSectionFilesList;
    }

}
