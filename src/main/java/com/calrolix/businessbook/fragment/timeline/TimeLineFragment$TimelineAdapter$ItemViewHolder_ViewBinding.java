/*
 * Binds the views of one timeline row into an ItemViewHolder. It looks up each layout id under the
 * row view and assigns the typed result to the matching holder field. Each lookup uses
 * ButterKnife's required-view helper, which throws if the id is absent or the view has another
 * type, and names the field in its message.
 */
package com.calrolix.businessbook.fragment.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class TimeLineFragment$TimelineAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public TimeLineFragment$TimelineAdapter$ItemViewHolder_ViewBinding(TimeLineFragment.TimelineAdapter.ItemViewHolder itemViewHolder, View view) {
        itemViewHolder.imgUser = Utils.findRequiredViewAsType(view, R.id.imgUser, "field 'imgUser'", ImageView.class);
        itemViewHolder.txtUserName = Utils.findRequiredViewAsType(view, R.id.txtUserName, "field 'txtUserName'", TextView.class);
        itemViewHolder.txtDate = Utils.findRequiredViewAsType(view, R.id.txtDate, "field 'txtDate'", TextView.class);
        itemViewHolder.txtPostText = Utils.findRequiredViewAsType(view, R.id.txtPostText, "field 'txtPostText'", TextView.class);
        // imgPost is found under iv_auto_image_slider, not under an id named after the field, so
        // renaming that layout id means changing this line.
        itemViewHolder.imgPost = Utils.findRequiredViewAsType(view, R.id.iv_auto_image_slider, "field 'imgPost'", ImageView.class);
        itemViewHolder.linearLike = Utils.findRequiredViewAsType(view, R.id.linearLike, "field 'linearLike'", LinearLayout.class);
        itemViewHolder.txtLike = Utils.findRequiredViewAsType(view, R.id.txtLike, "field 'txtLike'", TextView.class);
        itemViewHolder.linearCall = Utils.findRequiredViewAsType(view, R.id.linearCall, "field 'linearCall'", LinearLayout.class);
        itemViewHolder.linearShare = Utils.findRequiredViewAsType(view, R.id.linearShare, "field 'linearShare'", LinearLayout.class);
        itemViewHolder.imgLike = Utils.findRequiredViewAsType(view, R.id.imgLike, "field 'imgLike'", ImageView.class);
        itemViewHolder.linearUserInfo = Utils.findRequiredViewAsType(view, R.id.linearUserInfo, "field 'linearUserInfo'", LinearLayout.class);
    }

    /**
     * Does nothing, so the holder's view fields keep their references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
