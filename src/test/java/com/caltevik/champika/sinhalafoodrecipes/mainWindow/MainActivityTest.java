/*
 * Runs the app's user paths under Robolectric: starting MainActivity, searching, saving and
 * reopening favourites, browsing folders, and screens restored in a fresh process. Each test
 * builds its own activities. The helpers fill in the steps: pick types into the search box, follow
 * turns the next started Intent into a built activity, and shownHtml, shownFavorites and items
 * read back what the screens show. The favourites file and DataExtractor's static selection carry
 * state between activities, so @Before deletes the file and grants storage access before every
 * test.
 */
package com.caltevik.champika.sinhalafoodrecipes.mainWindow;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevik.champika.sinhalafoodrecipes.R;
import com.caltevik.champika.sinhalafoodrecipes.browseWindow.BrowseActivity;
import com.caltevik.champika.sinhalafoodrecipes.mainWindow.recentFilesWindow.RecentListFragment;
import com.caltevik.champika.sinhalafoodrecipes.mainWindow.recentFilesWindow.RecentListViewModel;
import com.caltevik.champika.sinhalafoodrecipes.program.DataExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's jobs as a user runs them, from MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Where viewed recipes are stored; a pick is expected to create it and a later MainActivity to
     * read it back.
     */
    private static final File FAVORITES = new File("/sdcard/FoodRecipeUserData/user_data.ser");

    @Before
    public void startWithoutFavorites() {
        // The result is ignored because the file is absent on a first run.
        FAVORITES.delete();
        // as a user who has granted storage access, so MainActivity asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void appStarts() {
        // setup() takes the activity through create, start and resume, so its views and fragment
        // are shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        List<Object> entries = items(((AutoCompleteTextView) main.findViewById(R.id.autoTextView)).getAdapter());
        // Each entry is "Folder/ Recipe" with a space after the slash. That space matters to
        // ArrayAdapter's filter, which matches the start of the whole text or of any
        // space-separated word.
        assertEquals(Arrays.asList("Curry/ Dhal", "Curry/ Potato", "Sambol/ Coconut", "Sambol/ Onion"),
                entries);
        assertTrue(main.findViewById(R.id.browsAllButton).isShown());
        assertTrue(main.findViewById(R.id.recent_list_recycler).isShown());
        System.out.println("MainActivity started: " + entries.size() + " recipes");
    }

    @Test
    public void searchOpensPickedRecipeAndShowsItsHtml() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // "O" matches only the word "Onion". "Potato" and "Coconut" start with other letters, so
        // the single suggestion checked below follows.
        String html = shownHtml(pick(main, "O"));

        ListAdapter suggestions = ((AutoCompleteTextView) main.findViewById(R.id.autoTextView)).getAdapter();
        assertEquals(1, suggestions.getCount());
        assertEquals("Sambol/ Onion", suggestions.getItem(0));

        assertTrue(html.startsWith("<html>") && html.endsWith("</html>"));
        assertTrue(html.contains("<h1>Onion Sambol</h1>"));
    }

    @Test
    public void viewedRecipesAreSavedOnceAndReadOnNextStart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Dhal is picked twice, but the restarted screen must list it once.
        pick(main, "D");
        pick(main, "D");
        assertTrue(FAVORITES.exists());

        // A new activity has only the file to go on, so this shows the picks were written to disk.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(Arrays.asList("Dhal"), shownFavorites(restarted));
    }

    @Test
    public void favoritesShowNewestFirstOnReturnAndReopenOnTap() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        pick(main, "D");
        pick(main, "O");
        // Returning to the screen runs onRestart/onStart/onResume, where the recent list is
        // expected to refresh with the newest pick on top.
        controller.pause().stop().restart().start().resume();

        assertEquals(Arrays.asList("Onion", "Dhal"), shownFavorites(main));

        RecyclerView list = main.findViewById(R.id.recent_list_recycler);
        // Row 1 is Dhal because Onion, picked later, sits at row 0.
        list.getChildAt(1).performClick();
        assertTrue(shownHtml(follow(main, DataViewActivity.class)).contains("<h1>Dhal Curry</h1>"));
        // Reopening from the list is expected to toast the recipe's name.
        assertEquals("Dhal", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postedEntryAppearsInTheList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecentListFragment fragment = (RecentListFragment)
                main.getSupportFragmentManager().findFragmentById(R.id.recentContainer);

        // ViewModelProviders.of(fragment) returns the fragment's own ViewModel instance, so
        // posting here reaches the list it observes.
        ViewModelProviders.of(fragment).get(RecentListViewModel.class).setNewFolder("Curry");

        assertEquals(Arrays.asList("Curry"), shownFavorites(main));
    }

    @Test
    public void browseListsFoldersThenRecipesAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.browsAllButton).performClick();
        BrowseActivity browse = follow(main, BrowseActivity.class);
        ListView list = browse.findViewById(R.id.browseList);
        // ShadowAssetFolderList trims the listing to one entry per top folder, as a device gives
        // it; otherwise sub paths such as "Curry/Dhal" would appear here.
        assertEquals(Arrays.asList("Curry", "Sambol"), items(list.getAdapter()));

        // Position 1 is "Sambol", so the same list switches to that folder's files.
        list.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("Coconut", "Onion"), items(list.getAdapter()));

        // The list now holds files, so position 0 ("Coconut") opens the recipe instead of a
        // folder.
        list.performItemClick(null, 0, 0);
        assertTrue(shownHtml(follow(browse, DataViewActivity.class)).contains("<h1>Coconut Sambol</h1>"));
    }

    @Test
    public void screensRestoredAfterTheProcessWasKilledShowNothing() {
        // a new process starts with DataExtractor's selection and folder list unset
        DataExtractor.setSelectedFile(null);
        // Clearing both static values mimics a new process, which starts with DataExtractor unset.
        DataExtractor.setFolderList(null);

        // Passing a Bundle to setup makes the activity start as if restored from saved state.
        DataViewActivity view = Robolectric.buildActivity(DataViewActivity.class).setup(new Bundle()).get();
        assertNull(shadowOf((WebView) view.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
        BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class).setup(new Bundle()).get();
        // BrowseActivity falls back to an empty array when the folder list is null, so zero rows
        // show.
        assertEquals(0, ((ListView) browse.findViewById(R.id.browseList)).getCount());
        assertEquals(0, shownFavorites(Robolectric.buildActivity(MainActivity.class).setup().get()).size());
    }

    /** Types one letter into the search box and picks the first suggestion. */
    private static DataViewActivity pick(MainActivity main, String letter) {
        AutoCompleteTextView search = main.findViewById(R.id.autoTextView);
        search.setText(letter);
        // Filtering is posted to the main looper, so the suggestions exist only after idling.
        shadowOf(getMainLooper()).idle();
        // the widget opens its drop-down itself once its window has focus, which Robolectric never gives
        search.showDropDown();
        shadowOf(getMainLooper()).idle();
        search.setListSelection(0);
        // Completing with row 0 selected acts like a tap on the first suggestion, which starts
        // DataViewActivity.
        search.performCompletion();
        return follow(main, DataViewActivity.class);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // This takes the most recent recorded start request, so each pick or click must be
        // followed once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String shownHtml(DataViewActivity view) {
        WebView webView = view.findViewById(R.id.webView);
        // data is the HTML string given to the last loadDataWithBaseURL call.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    private static List<String> shownFavorites(MainActivity main) {
        // Idling lets pending LiveData and layout work run so the RecyclerView's rows exist before
        // they are read.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recent_list_recycler);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is a Button whose text is the recipe name.
            names.add(((Button) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static List<Object> items(ListAdapter adapter) {
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i));
        }
        return names;
    }
}
