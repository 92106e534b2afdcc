package com.calrolix.businessbook.fragment.notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

public class NotificationFragment_ViewBinding implements Unbinder {
    /**
     * Binds the list and the back icon; fragment_notification must contain both rvNotification and
     * imgBack.
     */
    public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
        target.rvNotification = c_2.c(source, R.id.rvNotification, "field 'rvNotification'", RecyclerView.class);
        View view = c_2.b(source, R.id.imgBack, "method 'onBack'");
        view.setOnClickListener(new b_2() {
            public void a(View v) {
                target.onBack();
            }
        });
    }
}
