// Stand-in for Android-Toggle-Switch's belka.us.androidtoggleswitch.widgets.BaseToggleSwitch (no registry serves it).
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A row of toggle buttons built in code. Labels and colours come from the layout's attributes
 * under the library's names (textToggleLeft, textToggleCenter, textToggleRight, activeBgColor,
 * activeTextColor, inactiveBgColor, inactiveTextColor, separatorColor, toggleWidth,
 * cornerRadius, android:textSize); the app declares them as resources of its own (see
 * stubs/lib/belka/res/values/attrs_toggleswitch.xml), so they are looked up by name.
 */
public abstract class BaseToggleSwitch extends LinearLayout {

    /** Told which button the user turned on, and whether it is now on. */
    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }

    private static final String[] ATTRS = {
            "textToggleLeft", "textToggleCenter", "textToggleRight",
            "activeBgColor", "activeTextColor", "inactiveBgColor", "inactiveTextColor",
            "separatorColor", "toggleWidth", "cornerRadius"};

    private final List<TextView> toggles = new ArrayList<>();
    private OnToggleSwitchChangeListener listener;

    private int activeBgColor = Color.parseColor("#1976D2");
    private int activeTextColor = Color.WHITE;
    private int inactiveBgColor = Color.parseColor("#EEEEEE");
    private int inactiveTextColor = Color.parseColor("#757575");
    private int separatorColor = Color.parseColor("#E0E0E0");
    private float toggleWidth;
    private float cornerRadius;
    private float textSize;

    public BaseToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        toggleWidth = dp(64);
        cornerRadius = dp(4);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        List<String> labels = readAttributes(context, attrs);
        for (String label : labels) {
            addToggle(label);
        }
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener onToggleSwitchChangeListener) {
        this.listener = onToggleSwitchChangeListener;
    }

    protected abstract boolean isActive(int position);

    protected abstract void onClickOnToggleSwitch(int position);

    protected int getNumButtons() {
        return toggles.size();
    }

    protected void notifyOnToggleChange(int position) {
        if (listener != null) {
            listener.onToggleSwitchChangeListener(position, isActive(position));
        }
    }

    /** Paints each button as on or off after the checked set changed. */
    protected void refreshToggles() {
        for (int i = 0; i < toggles.size(); i++) {
            boolean on = isActive(i);
            TextView toggle = toggles.get(i);
            ShapeDrawable shape = new ShapeDrawable(shapeFor(i));
            shape.getPaint().setColor(on ? activeBgColor : inactiveBgColor);
            toggle.setBackground(shape);
            toggle.setTextColor(on ? activeTextColor : inactiveTextColor);
            toggle.setSelected(on);
        }
        // A separator sits between two buttons and hides when either of them is on.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof TextView)) {
                int before = toggles.indexOf((TextView) getChildAt(i - 1));
                boolean hide = isActive(before) || isActive(before + 1);
                child.setVisibility(hide ? INVISIBLE : VISIBLE);
            }
        }
    }

    private void addToggle(String label) {
        if (!toggles.isEmpty()) {
            View separator = new View(getContext());
            separator.setBackgroundColor(separatorColor);
            addView(separator, new LayoutParams(Math.max(1, Math.round(dp(1))), LayoutParams.MATCH_PARENT));
        }
        final TextView toggle = new TextView(getContext());
        toggle.setText(label);
        toggle.setGravity(Gravity.CENTER);
        toggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int padding = Math.round(dp(8));
        toggle.setPadding(padding, padding, padding, padding);
        toggle.setClickable(true);
        toggle.setOnClickListener(v -> onClickOnToggleSwitch(toggles.indexOf(toggle)));
        LayoutParams params = new LayoutParams(Math.round(toggleWidth), LayoutParams.MATCH_PARENT);
        if (toggleWidth == 0f) {
            params.weight = 1f;
        }
        toggles.add(toggle);
        addView(toggle, params);
    }

    private RoundRectShape shapeFor(int index) {
        float r = cornerRadius;
        boolean first = index == 0;
        boolean last = index == toggles.size() - 1;
        return new RoundRectShape(new float[]{
                first ? r : 0, first ? r : 0,
                last ? r : 0, last ? r : 0,
                last ? r : 0, last ? r : 0,
                first ? r : 0, first ? r : 0}, null, null);
    }

    private List<String> readAttributes(Context context, AttributeSet attrs) {
        List<String> labels = new ArrayList<>();
        if (attrs == null) {
            return labels;
        }
        TypedArray size = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize});
        textSize = size.getDimension(0, textSize);
        size.recycle();

        // Resource ids of the attributes the app declares, in the ascending order
        // obtainStyledAttributes needs, remembering which name each index holds.
        int[][] found = new int[ATTRS.length][];
        int count = 0;
        for (int i = 0; i < ATTRS.length; i++) {
            int id = getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
            if (id != 0) {
                found[count++] = new int[]{id, i};
            }
        }
        if (count == 0) {
            return labels;
        }
        int[][] sorted = Arrays.copyOf(found, count);
        Arrays.sort(sorted, (a, b) -> Integer.compare(a[0], b[0]));
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = sorted[i][0];
        }
        String left = null;
        String center = null;
        String right = null;
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        try {
            for (int i = 0; i < count; i++) {
                if (!a.hasValue(i)) {
                    continue;
                }
                switch (ATTRS[sorted[i][1]]) {
                    case "textToggleLeft": left = a.getString(i); break;
                    case "textToggleCenter": center = a.getString(i); break;
                    case "textToggleRight": right = a.getString(i); break;
                    case "activeBgColor": activeBgColor = a.getColor(i, activeBgColor); break;
                    case "activeTextColor": activeTextColor = a.getColor(i, activeTextColor); break;
                    case "inactiveBgColor": inactiveBgColor = a.getColor(i, inactiveBgColor); break;
                    case "inactiveTextColor": inactiveTextColor = a.getColor(i, inactiveTextColor); break;
                    case "separatorColor": separatorColor = a.getColor(i, separatorColor); break;
                    case "toggleWidth": toggleWidth = a.getDimension(i, toggleWidth); break;
                    case "cornerRadius": cornerRadius = a.getDimension(i, cornerRadius); break;
                    default: break;
                }
            }
        } finally {
            a.recycle();
        }
        if (left != null && !left.isEmpty() && right != null && !right.isEmpty()) {
            labels.add(left);
            if (center != null && !center.isEmpty()) {
                labels.add(center);
            }
            labels.add(right);
        }
        return labels;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
