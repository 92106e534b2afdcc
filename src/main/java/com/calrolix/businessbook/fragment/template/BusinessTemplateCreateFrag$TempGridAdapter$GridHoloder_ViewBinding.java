/*
 * Attaches a template grid cell holder to its four views: the poster image, the loading indicator,
 * the selection mark and the clickable container. Each view is looked up by id in the row view as
 * a required view of the stated type. A row layout that lacks one of these ids, or has the wrong
 * view type, therefore fails while the holder is being built rather than later while rows are
 * bound. unbind releases all four.
 */
package com.calrolix.businessbook.fragment.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class BusinessTemplateCreateFrag$TempGridAdapter$GridHoloder_ViewBinding implements Unbinder {
  private BusinessTemplateCreateFrag.TempGridAdapter.GridHoloder target;

  public BusinessTemplateCreateFrag$TempGridAdapter$GridHoloder_ViewBinding(BusinessTemplateCreateFrag.TempGridAdapter.GridHoloder target,
      View source) {
    this.target = target;
    target.img_poster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'img_poster'", ImageView.class);
    target.img_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'img_loading'", ImageView.class);
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
    target.rel_image_poster = Utils.findRequiredViewAsType(source, R.id.rel_image_poster, "field 'rel_image_poster'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BusinessTemplateCreateFrag.TempGridAdapter.GridHoloder target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_poster = null;
    target.img_loading = null;
    target.img_select = null;
    target.rel_image_poster = null;
  }
}
