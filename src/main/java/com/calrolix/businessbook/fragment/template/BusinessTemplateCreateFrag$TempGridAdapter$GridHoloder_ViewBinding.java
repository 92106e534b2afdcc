package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Binds the thumbnail row views; each required lookup fails at bind time when the layout lacks its
 * ID.
 */
public class BusinessTemplateCreateFrag$TempGridAdapter$GridHoloder_ViewBinding implements Unbinder {
  public BusinessTemplateCreateFrag$TempGridAdapter$GridHoloder_ViewBinding(BusinessTemplateCreateFrag.TempGridAdapter.GridHoloder target,
      View source) {
    target.img_poster = Utils.c(source, R.id.img_poster, "field 'img_poster'", ImageView.class);
    target.img_loading = Utils.c(source, R.id.img_loading, "field 'img_loading'", ImageView.class);
    target.img_select = Utils.c(source, R.id.img_select, "field 'img_select'", ImageView.class);
    target.rel_image_poster = Utils.c(source, R.id.rel_image_poster, "field 'rel_image_poster'", RelativeLayout.class);
  }
}
