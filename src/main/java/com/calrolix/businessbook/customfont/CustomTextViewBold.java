/*
 * A TextView that, when inflated from XML, sets the NunitoSans Bold asset font, fetched through
 * the TypefaceLoader cache.
 */
package com.calrolix.businessbook.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextViewBold extends TextView {
    public CustomTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    private void applyFont(Context context) {
        setTypeface(TypefaceLoader.getTypeface("font/NunitoSans-Bold.ttf",context));
    }
}
