/*
 * Draws the String held in the view's tag as a fixed prefix before the typed text, so the tag must
 * be set to a String. The first measure widens the left padding by the prefix width, and every
 * onDraw paints the prefix at the old padding on the first line.
 */
package com.calrolix.businessbook.customfont;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextWithPrefixBold extends AppCompatEditText {
    /**
     * -1 means the padding has not been adjusted yet; afterwards it holds the x at which the
     * prefix is drawn.
     */
    float prefixWidth = -1;

    public EditTextWithPrefixBold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyPrefixPadding() {
        if (prefixWidth == -1) { //calculate new padding here
            final String prefix = (String) getTag(); //or prefix can be arg
            int count = prefix.length();
            float temp = 0f;
            float[] widths = new float[count];
            // For example, a prefix "ab" with widths 8 and 9 sums to 17, so a left padding of 16
            // becomes 33 and the prefix is drawn at x 16.
            getPaint().getTextWidths(prefix, widths); //get width of every char
            for (float w : widths) temp += w;
            prefixWidth = getCompoundPaddingLeft();
            setPadding(
                    (int) (getCompoundPaddingLeft() + temp), //take left padding plus prefix width
                    getPaddingTop(),
                    getPaddingRight(),
                    getPaddingBottom()
            );
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final String prefix = (String) getTag(); //or prefix can be arg
        canvas.drawText(prefix, prefixWidth, getLineBounds(0, null), getPaint());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        applyPrefixPadding();
    }
}
