/*
 * Connects the notification screen to its layout. The constructor stores the RecyclerView in
 * rvNotification and sends debounced taps on the back icon to onBack. unbind clears the field and
 * that listener, and may run only once.
 */
package com.calrolix.businessbook.fragment.notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class NotificationFragment_ViewBinding implements Unbinder {
    private NotificationFragment target;
    /**
     * Kept so unbind can detach the click listener from the back icon.
     */
    private View viewImgBack;

    public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
        this.target = target;
        target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rvNotification, "field 'rvNotification'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
        viewImgBack = view;
        // The debouncing listener ignores rapid repeat taps, so onBack is not triggered twice by
        // one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        NotificationFragment target = this.target;
        // A repeat unbind call fails because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNotification = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
