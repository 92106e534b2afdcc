/*
 * Connects EntryDetailFragment to its inflated layout: each annotated field is looked up by id and
 * cast to its declared type, and the back, delete, share and edit rows get click listeners that
 * call the matching fragment methods. A required lookup throws, naming the field or method, if its
 * id is absent, so the layout must contain every one of these ids. unbind does nothing, so the
 * fragment keeps its view references after it is called.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class EntryDetailFragment_ViewBinding implements Unbinder {
  public EntryDetailFragment_ViewBinding(final EntryDetailFragment target, View source) {
    View view;
    target.txtFirstCharacter = Utils.findRequiredViewAsType(source, R.id.txtFirstCharacter, "field 'txtFirstCharacter'", TextView.class);
    target.txtContactName = Utils.findRequiredViewAsType(source, R.id.txtContactName, "field 'txtContactName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.viewDetail = Utils.findRequiredView(source, R.id.viewDetail, "field 'viewDetail'");
    target.linearDetail = Utils.findRequiredViewAsType(source, R.id.linearDetail, "field 'linearDetail'", LinearLayout.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txtDetail, "field 'txtDetail'", TextView.class);
    target.viewPhotos = Utils.findRequiredView(source, R.id.viewPhotos, "field 'viewPhotos'");
    target.linearPhotos = Utils.findRequiredViewAsType(source, R.id.linearPhotos, "field 'linearPhotos'", LinearLayout.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    target.txtCurrentBalance = Utils.findRequiredViewAsType(source, R.id.txtCurrentBalance, "field 'txtCurrentBalance'", TextView.class);
    target.viewEditEntry = Utils.findRequiredView(source, R.id.viewEditEntry, "field 'viewEditEntry'");
    // One lookup serves both the linearEditEntry field and its click handler, so its description
    // names both.
    view = Utils.findRequiredView(source, R.id.linearEditEntry, "field 'linearEditEntry' and method 'onEditEntryClick'");
    target.linearEditEntry = Utils.castView(view, R.id.linearEditEntry, "field 'linearEditEntry'", LinearLayout.class);
    // ButterKnife's debouncing listener, so a rapid second tap does not run onEditEntryClick
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditEntryClick();
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.txtCurrentBalanceDefault = Utils.findRequiredViewAsType(source, R.id.txtCurrentBalanceDefault, "field 'txtCurrentBalanceDefault'", TextView.class);
    // imgBack, linearDelete and linearShare have no fields; they are looked up only to attach
    // listeners.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearDelete, "method 'onDeleteClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearShare, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
