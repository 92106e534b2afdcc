// Stand-in for Toasty (es.dmoral.toasty.Toasty): coloured error and success toasts, built in code.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts whose look tells their kind: error is white text on red with a cross, success white
 * text on green with a tick (the icon only when withIcon is true). The caller shows them.
 */
public final class Toasty {
    private static final int ERROR_COLOR = Color.parseColor("#D50000");
    private static final int SUCCESS_COLOR = Color.parseColor("#388E3C");
    private static final int TEXT_COLOR = Color.WHITE;

    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, "\u2716", ERROR_COLOR, duration, withIcon);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, "\u2714", SUCCESS_COLOR, duration, withIcon);
    }

    private static Toast custom(Context context, CharSequence message, String icon, int tint,
                                int duration, boolean withIcon) {
        Toast toast = Toast.makeText(context, message, duration);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(dp(context, 16), dp(context, 10), dp(context, 16), dp(context, 10));
        // The background here is a rounded GradientDrawable filled with the tint, whereas Toasty
        // tints its own toast frame drawable.
        GradientDrawable background = new GradientDrawable();
        background.setColor(tint);
        background.setCornerRadius(dp(context, 24));
        layout.setBackground(background);

        if (withIcon) {
            // The icon is a text glyph in a TextView in this stub, whereas Toasty shows a drawable
            // image tinted white.
            TextView iconView = new TextView(context);
            iconView.setText(icon);
            iconView.setTextColor(TEXT_COLOR);
            iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            iconParams.rightMargin = dp(context, 8);
            layout.addView(iconView, iconParams);
        }

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(TEXT_COLOR);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
        layout.addView(text);

        toast.setView(layout);
        return toast;
    }

    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
