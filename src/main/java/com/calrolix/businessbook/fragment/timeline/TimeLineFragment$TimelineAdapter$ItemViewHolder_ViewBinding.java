package com.calrolix.businessbook.fragment.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

/**
 * Binds each ItemViewHolder field to its view by id. The string names the field in the lookup's
 * error report.
 */
public class TimeLineFragment$TimelineAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public TimeLineFragment$TimelineAdapter$ItemViewHolder_ViewBinding(TimeLineFragment.TimelineAdapter.ItemViewHolder itemViewHolder, View view) {
        itemViewHolder.imgUser = c_2.c(view, R.id.imgUser, "field 'imgUser'", ImageView.class);
        itemViewHolder.txtUserName = c_2.c(view, R.id.txtUserName, "field 'txtUserName'", TextView.class);
        itemViewHolder.txtDate = c_2.c(view, R.id.txtDate, "field 'txtDate'", TextView.class);
        itemViewHolder.txtPostText = c_2.c(view, R.id.txtPostText, "field 'txtPostText'", TextView.class);
        // The imgPost field is bound to the iv_auto_image_slider id.
        itemViewHolder.imgPost = c_2.c(view, R.id.iv_auto_image_slider, "field 'imgPost'", ImageView.class);
        itemViewHolder.linearLike = c_2.c(view, R.id.linearLike, "field 'linearLike'", LinearLayout.class);
        itemViewHolder.txtLike = c_2.c(view, R.id.txtLike, "field 'txtLike'", TextView.class);
        itemViewHolder.linearCall = c_2.c(view, R.id.linearCall, "field 'linearCall'", LinearLayout.class);
        itemViewHolder.linearShare = c_2.c(view, R.id.linearShare, "field 'linearShare'", LinearLayout.class);
        itemViewHolder.imgLike = c_2.c(view, R.id.imgLike, "field 'imgLike'", ImageView.class);
        itemViewHolder.linearUserInfo = c_2.c(view, R.id.linearUserInfo, "field 'linearUserInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
