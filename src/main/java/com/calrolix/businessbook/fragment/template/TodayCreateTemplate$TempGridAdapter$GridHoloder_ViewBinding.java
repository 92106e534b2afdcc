/*
 * Fills a grid row holder's four view fields from the row view by id; each lookup throws with the
 * quoted field description when the id is absent or the view is not of the expected class.
 */
package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class TodayCreateTemplate$TempGridAdapter$GridHoloder_ViewBinding implements Unbinder {
    /**
     * The target is the holder type nested in the adapter inside the fragment, so these
     * package-private fields are reachable from this same-package class.
     */
    public TodayCreateTemplate$TempGridAdapter$GridHoloder_ViewBinding(TodayCreateTemplate.TempGridAdapter.GridHoloder target, View source) {
        target.img_poster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'img_poster'", ImageView.class);
        target.img_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'img_loading'", ImageView.class);
        target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
        target.rel_image_poster = Utils.findRequiredViewAsType(source, R.id.rel_image_poster, "field 'rel_image_poster'", RelativeLayout.class);
    }

    /**
     * Nothing is released here, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
