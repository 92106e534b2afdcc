package com.calrolix.businessbook.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

/**
 * Binds the menu row views by id; relativeMsgCount and txtCount are bound here even though
 * onBindViewHolder never sets them.
 */
public class HomeFragment$HomeMenuAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public HomeFragment$HomeMenuAdapter$ItemViewHolder_ViewBinding(
      HomeFragment.HomeMenuAdapter.ItemViewHolder target, View source) {
    target.imgItem = c_2.c(source, R.id.imgItem, "field 'imgItem'", ImageView.class);
    target.txtItemName = c_2.c(source, R.id.txtItemName, "field 'txtItemName'", TextView.class);
    target.relativeMain = c_2.c(source, R.id.relativeMain, "field 'relativeMain'", RelativeLayout.class);
    target.relativeMsgCount = c_2.c(source, R.id.relativeMsgCount, "field 'relativeMsgCount'", RelativeLayout.class);
    target.txtCount = c_2.c(source, R.id.txtCount, "field 'txtCount'", TextView.class);
  }
}
