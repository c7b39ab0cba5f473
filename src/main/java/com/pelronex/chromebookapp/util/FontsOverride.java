package com.pelronex.chromebookapp.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class FontsOverride {

    /**
     * Replaces the static Typeface field named staticTypefaceFieldName (e.g. "SERIF") with the
     * font from assets, so every view using that family draws with it.
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, regular);
        } catch (Exception e) {
            Log.e("FontsOverride", "Font " + fontAssetName + " not set", e);
        }
    }
}
