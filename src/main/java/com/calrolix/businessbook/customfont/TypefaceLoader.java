/*
 * Caches typefaces from assets by path in a static map, so each font file is read once per
 * process. A failed load returns null and is not cached, so the next call tries again.
 */
package com.calrolix.businessbook.customfont;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceLoader {
    private static HashMap<String, Typeface> typefaceCache = new HashMap<>();
    public static Typeface getTypeface(String font_awesome1, Context context) {
        Typeface loadedTypeface = typefaceCache.get(font_awesome1);
        if (loadedTypeface == null) {
            try {
                loadedTypeface = Typeface.createFromAsset(context.getAssets(), font_awesome1);
            } catch (Exception e) {
                return null;
            }
            typefaceCache.put(font_awesome1, loadedTypeface);
        }
        return loadedTypeface;
    }
}
