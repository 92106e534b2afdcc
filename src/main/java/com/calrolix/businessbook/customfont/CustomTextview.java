/*
 * A TextView that, when inflated from XML, sets the NunitoSans Regular asset font, loaded once and
 * then reused from the TypefaceLoader cache.
 */
package com.calrolix.businessbook.customfont;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CustomTextview extends TextView {
    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    private void applyFont(Context context) {
        setTypeface(TypefaceLoader.getTypeface("font/NunitoSans-Regular.ttf",context));
    }
}
