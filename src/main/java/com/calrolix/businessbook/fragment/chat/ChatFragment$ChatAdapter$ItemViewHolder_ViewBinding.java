/*
 * Binds the views of one chat list row to its item holder. The constructor looks up the user name,
 * last message, message-count container and count views by id in the row and assigns them to the
 * holder's fields, checking each view's type.
 */
package com.calrolix.businessbook.fragment.chat;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class ChatFragment$ChatAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public ChatFragment$ChatAdapter$ItemViewHolder_ViewBinding(ChatFragment.ChatAdapter.ItemViewHolder target,
      View source) {
    // findRequiredViewAsType throws if the row has no view with this id or the view has another
    // type.
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtLastMessage = Utils.findRequiredViewAsType(source, R.id.txtLastMessage, "field 'txtLastMessage'", TextView.class);
    target.relativeMsgCount = Utils.findRequiredViewAsType(source, R.id.relativeMsgCount, "field 'relativeMsgCount'", RelativeLayout.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // No references are held to clear.
  }
}
