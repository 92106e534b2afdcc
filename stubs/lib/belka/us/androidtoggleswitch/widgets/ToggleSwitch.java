// Stand-in for Android-Toggle-Switch's belka.us.androidtoggleswitch.widgets.ToggleSwitch (no registry serves it).
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A toggle row with exactly one button on (the first, at start). A tap on another button turns
 * it on and tells the listener (position, true); setting the position in code tells no one.
 */
public class ToggleSwitch extends BaseToggleSwitch {
    private int checkedPosition;

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshToggles();
    }

    public int getCheckedTogglePosition() {
        return checkedPosition;
    }

    public void setCheckedTogglePosition(int position) {
        checkedPosition = position;
        refreshToggles();
    }

    @Override
    protected boolean isActive(int position) {
        return position == checkedPosition;
    }

    @Override
    protected void onClickOnToggleSwitch(int position) {
        if (position != checkedPosition) {
            setCheckedTogglePosition(position);
            notifyOnToggleChange(position);
        }
    }
}
