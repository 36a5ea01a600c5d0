/*
 * Shows one recipe in a WebView and records it as a favourite. onCreate sets up the WebView.
 * loadRecipe reads the asset at DataExtractor's selected path, joins its lines, Base64-decodes the
 * text and loads it as HTML. saveAsFavorite then stores that same path relative to the assets
 * root. The selected path is static state that callers set before starting this activity.
 */
package com.caltevik.champika.sinhalafoodrecipes.mainWindow;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltevik.champika.sinhalafoodrecipes.R;
import com.caltevik.champika.sinhalafoodrecipes.program.DataExtractor;
import com.google.android.gms.common.util.Base64Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DataViewActivity extends AppCompatActivity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_view);

        webview = findViewById(R.id.webView);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.setVerticalScrollBarEnabled(true);
        webview.setHorizontalScrollBarEnabled(true);

        // Both calls read the same selected path, so it must be set before this activity starts.
        // In a new process, as when Android restores this screen, it is null and both do nothing.
        loadRecipe(DataExtractor.getSelectedFile());
        saveAsFavorite();
    }

    private void saveAsFavorite() {
        String selectedFile = DataExtractor.getSelectedFile();
        if(selectedFile == null) {
            return;
        }
        // Strips the root folder and its slash, so a path like ROOT_ASSETS_FOLDER + "/Soups/x.txt"
        // is saved as "Soups/x.txt", the form RecentListAdapter later shows and selects.
        String itemName = selectedFile.replace(DataExtractor.ROOT_ASSETS_FOLDER + "/","");

        DataExtractor.saveFavoriteItem(itemName);
    }

    public void loadRecipe(String destPath) {

        if(destPath != null) {
            try (InputStream in = this.getAssets().open(destPath)) {

                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                String line;
                // readLine drops line breaks, so lines are joined with nothing between them; this
                // suits Base64, where line breaks carry no data.
                while ((line = r.readLine()) != null) {
                    total.append(line);
                }

                // Recipe assets are stored as Base64-encoded HTML
                byte[] decodeBuff = Base64Utils.decode(total.toString());
                // new String uses the platform default charset, which on Android is UTF-8.
                String data = new String(decodeBuff);

                webview.getSettings().setJavaScriptEnabled(true);
                // With a null base URL, relative links in the decoded HTML have no base to resolve
                // against.
                webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            } catch (IOException e) {

            }

        }
    }
}
