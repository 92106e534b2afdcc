/*
 * An EditText that, when inflated from XML, sets the NunitoSans Regular asset font, fetched
 * through the TypefaceLoader cache.
 */
package com.calrolix.businessbook.customfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEdittext extends EditText {
    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    private void applyFont(Context context) {
        setTypeface(TypefaceLoader.getTypeface("font/NunitoSans-Regular.ttf",context));
    }
}
