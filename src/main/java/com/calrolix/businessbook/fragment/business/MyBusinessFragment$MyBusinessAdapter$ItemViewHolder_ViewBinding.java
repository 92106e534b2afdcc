/*
 * Binds the views of one business list row to the fields of its item view holder by resource id,
 * and later clears those fields. The constructor does all lookups at once, and unbind undoes them.
 * Unbind may run only once per binding.
 */
package com.calrolix.businessbook.fragment.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MyBusinessFragment$MyBusinessAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder from construction until unbind; it becomes null afterwards, which is
   * how a repeated unbind is detected.
   */
  private MyBusinessFragment.MyBusinessAdapter.ItemViewHolder target;

  /**
   * Each lookup throws if the row has no view with that id or the view is of another type, and the
   * quoted field description appears in the error message.
   */
  public MyBusinessFragment$MyBusinessAdapter$ItemViewHolder_ViewBinding(MyBusinessFragment.MyBusinessAdapter.ItemViewHolder holder,
      View view) {
    this.target = holder;
    holder.linearReviewer = Utils.findRequiredViewAsType(view, R.id.linearReviewer, "field 'linearReviewer'", LinearLayout.class);
    holder.linearViewer = Utils.findRequiredViewAsType(view, R.id.linearViewer, "field 'linearViewer'", LinearLayout.class);
    holder.imgBusiness = Utils.findRequiredViewAsType(view, R.id.imgBusiness, "field 'imgBusiness'", ImageView.class);
    holder.txtCompanyName = Utils.findRequiredViewAsType(view, R.id.txtCompanyName, "field 'txtCompanyName'", TextView.class);
    holder.txtAddress = Utils.findRequiredViewAsType(view, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    holder.txtRating = Utils.findRequiredViewAsType(view, R.id.txtRating, "field 'txtRating'", TextView.class);
    holder.txtViewer = Utils.findRequiredViewAsType(view, R.id.txtViewer, "field 'txtViewer'", TextView.class);
    holder.imgShare = Utils.findRequiredViewAsType(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyBusinessFragment.MyBusinessAdapter.ItemViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views.
    target.linearReviewer = null;
    target.linearViewer = null;
    target.imgBusiness = null;
    target.txtCompanyName = null;
    target.txtAddress = null;
    target.txtRating = null;
    target.txtViewer = null;
    target.imgShare = null;
  }
}
