/*
 * Connects the five views of one notification row to the matching fields of a row holder, and
 * later clears them. The constructor finds each view by id in the row's root view and casts it to
 * the declared type. A missing id or a wrong type makes the constructor throw. unbind may run only
 * once, and afterwards the holder no longer refers to the row's views.
 */
package com.calrolix.businessbook.fragment.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class NotificationFragment$NotificationAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind call, which is how a repeat call is
     * detected.
     */
    private NotificationFragment.NotificationAdapter.ItemViewHolder target;

    public NotificationFragment$NotificationAdapter$ItemViewHolder_ViewBinding(NotificationFragment.NotificationAdapter.ItemViewHolder target, View source) {
        this.target = target;
        target.txtNotificationText = Utils.findRequiredViewAsType(source, R.id.txtNotificationText, "field 'txtNotificationText'", TextView.class);
        target.txtTimeCity = Utils.findRequiredViewAsType(source, R.id.txtTimeCity, "field 'txtTimeCity'", TextView.class);
        target.imgEmail = Utils.findRequiredViewAsType(source, R.id.imgEmail, "field 'imgEmail'", ImageView.class);
        target.imgChat = Utils.findRequiredViewAsType(source, R.id.imgChat, "field 'imgChat'", ImageView.class);
        target.imgRemove = Utils.findRequiredViewAsType(source, R.id.imgRemove, "field 'imgRemove'", ImageView.class);
    }

    @Override
    public void unbind() {
        NotificationFragment.NotificationAdapter.ItemViewHolder target = this.target;
        // A second unbind finds target already null and fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtNotificationText = null;
        target.txtTimeCity = null;
        target.imgEmail = null;
        target.imgChat = null;
        target.imgRemove = null;
    }
}
