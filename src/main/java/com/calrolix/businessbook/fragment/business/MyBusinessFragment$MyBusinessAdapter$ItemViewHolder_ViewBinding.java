package com.calrolix.businessbook.fragment.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

public class MyBusinessFragment$MyBusinessAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public MyBusinessFragment$MyBusinessAdapter$ItemViewHolder_ViewBinding(MyBusinessFragment.MyBusinessAdapter.ItemViewHolder holder,
      View view) {
    holder.linearReviewer = c_2.c(view, R.id.linearReviewer, "field 'linearReviewer'", LinearLayout.class);
    holder.linearViewer = c_2.c(view, R.id.linearViewer, "field 'linearViewer'", LinearLayout.class);
    holder.imgBusiness = c_2.c(view, R.id.imgBusiness, "field 'imgBusiness'", ImageView.class);
    holder.txtCompanyName = c_2.c(view, R.id.txtCompanyName, "field 'txtCompanyName'", TextView.class);
    holder.txtAddress = c_2.c(view, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    holder.txtRating = c_2.c(view, R.id.txtRating, "field 'txtRating'", TextView.class);
    holder.txtViewer = c_2.c(view, R.id.txtViewer, "field 'txtViewer'", TextView.class);
    holder.imgShare = c_2.c(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
  }
}
