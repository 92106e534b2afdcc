/*
 * Binds the conversation screen's views and clicks to the fragment. The constructor assigns the
 * list, input, send row, title, send icon and progress fields by id with type checks, and wires
 * the send and back icons to onSendMsgClick and onBack. Each listener is a
 * DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package com.calrolix.businessbook.fragment.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class ConversationFragment_ViewBinding implements Unbinder {
  public ConversationFragment_ViewBinding(final ConversationFragment target, View source) {
    target.rvChatMessage = Utils.findRequiredViewAsType(source, R.id.rvChatMessage, "field 'rvChatMessage'", RecyclerView.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMessage'", EditText.class);
    target.relativeSendMsg = Utils.findRequiredViewAsType(source, R.id.relativeSendMsg, "field 'relativeSendMsg'", RelativeLayout.class);
    target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
    View view;
    // The send icon is looked up once and serves both as the field and as the click source;
    // castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.imgSend, "field 'imgSend' and method 'onSendMsgClick'");
    target.imgSend = Utils.castView(view, R.id.imgSend, "field 'imgSend'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMsgClick();
      }
    });
    target.sendMsgProgress = Utils.findRequiredViewAsType(source, R.id.sendMsgProgress, "field 'sendMsgProgress'", ProgressBar.class);
    // The back icon is not stored in a field; only its click is wired, to onBack.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    // No references are held to clear.
  }
}
