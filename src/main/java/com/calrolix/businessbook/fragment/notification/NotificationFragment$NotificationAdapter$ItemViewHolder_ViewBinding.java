package com.calrolix.businessbook.fragment.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

/**
 * Looks up each row view by id and casts it to the field's type, so the row layout must contain
 * all five ids.
 */
public class NotificationFragment$NotificationAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public NotificationFragment$NotificationAdapter$ItemViewHolder_ViewBinding(NotificationFragment.NotificationAdapter.ItemViewHolder target, View source) {
        target.txtNotificationText = c_2.c(source, R.id.txtNotificationText, "field 'txtNotificationText'", TextView.class);
        target.txtTimeCity = c_2.c(source, R.id.txtTimeCity, "field 'txtTimeCity'", TextView.class);
        target.imgEmail = c_2.c(source, R.id.imgEmail, "field 'imgEmail'", ImageView.class);
        target.imgChat = c_2.c(source, R.id.imgChat, "field 'imgChat'", ImageView.class);
        target.imgRemove = c_2.c(source, R.id.imgRemove, "field 'imgRemove'", ImageView.class);
    }
}
