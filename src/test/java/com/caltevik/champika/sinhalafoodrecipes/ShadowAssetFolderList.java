package com.caltevik.champika.sinhalafoodrecipes;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Host fix for Robolectric, registered in robolectric.properties: its AssetManager.list gives each
 * file below the folder with its sub path ("Curry/Dhal" for "food_data"), where a device gives each
 * entry of the folder once ("Curry"). This keeps the first part of each name, as a device does.
 */
@Implements(AssetManager.class)
public class ShadowAssetFolderList extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        for (String name : ShadowArscAssetManager10.nativeList(ptr, path)) {
            names.add(name.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }
}
