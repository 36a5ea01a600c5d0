/*
 * Checks the favourites rules in DataExtractor and UserDataHolder on the plain JVM: known names
 * are skipped, only the eleven newest are kept, saved items come back newest first and map to
 * their asset path, and an unreadable or missing file yields an empty list. @Before deletes the
 * file and reloads through getDataOnDisk so each test starts empty.
 */
package com.caltevik.champika.sinhalafoodrecipes.program;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.LinkedList;

/** The favourites rules the recipe screens rest on. */
public class DataExtractorTest {

    private static final File FAVORITES = new File("/sdcard/FoodRecipeUserData/user_data.ser");

    @Before
    public void startWithoutFavorites() {
        FAVORITES.delete();
        // The reload drops the in-memory list left over from the previous test.
        DataExtractor.getDataOnDisk();
    }

    @Test
    public void addToListSkipsKnownNamesAndKeepsTheElevenNewest() {
        UserDataHolder holder = new UserDataHolder();
        holder.addToList("Dhal", "Curry");
        // "Dhal" is already known, so this call is skipped and "Sambol" is never recorded.
        holder.addToList("Dhal", "Sambol");
        for (int i = 0; i < 11; i++) {
            holder.addToList("recipe" + i, "folder" + i);
        }

        // Dhal plus eleven recipes make twelve, and the oldest, Dhal, is dropped to keep eleven.
        assertEquals(11, holder.getResentFiles().size());
        assertEquals("recipe0", holder.getResentFiles().get(0));
        // Folders stay aligned with their recipes: Curry left together with Dhal.
        for (int i = 0; i < 11; i++) {
            assertEquals("folder" + i, holder.getResentFolderList().get(i));
        }
    }

    @Test
    public void savedItemsComeBackNewestFirstAndSelectTheirAssetPath() {
        // The argument is "Folder/Name"; the name becomes the favourite and the folder is kept for
        // the path.
        DataExtractor.saveFavoriteItem("Curry/Dhal");
        DataExtractor.saveFavoriteItem("Sambol/Onion");

        assertArrayEquals(new String[]{"Onion", "Dhal"}, DataExtractor.getFavoriteList());
        DataExtractor.selectFromFavoriteList("Dhal");
        // Selecting by name rebuilds the path under the food_data asset root.
        assertEquals("food_data/Curry/Dhal", DataExtractor.getSelectedFile());
    }

    @Test
    public void refusedOrMissingFavoritesFileGivesAnEmptyList() throws IOException {
        // Saving first fills the list, so the empty result below comes from the refused read and
        // not from a list that was already empty.
        DataExtractor.saveFavoriteItem("Curry/Dhal");
        // a holder whose list is of a class that the reader does not allow
        UserDataHolder holder = new UserDataHolder();
        holder.setResentFiles(new LinkedList<>(Arrays.asList("Dhal")));
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(FAVORITES))) {
            out.writeObject(holder);
        }
        DataExtractor.getDataOnDisk();
        assertEquals(0, DataExtractor.getFavoriteList().length);

        // The list is refilled so the next empty result comes from the missing file.
        DataExtractor.saveFavoriteItem("Curry/Dhal");
        FAVORITES.delete();
        DataExtractor.getDataOnDisk();
        assertEquals(0, DataExtractor.getFavoriteList().length);
    }
}
