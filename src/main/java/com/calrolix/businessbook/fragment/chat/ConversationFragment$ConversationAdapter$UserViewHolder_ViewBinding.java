/*
 * Binds a sent-message row to its holder by looking up the message text and date views by id and
 * assigning them to the holder's fields.
 */
package com.calrolix.businessbook.fragment.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class ConversationFragment$ConversationAdapter$UserViewHolder_ViewBinding implements Unbinder {
  public ConversationFragment$ConversationAdapter$UserViewHolder_ViewBinding(ConversationFragment.ConversationAdapter.UserViewHolder target,
      View source) {
    // Each lookup throws if the id is missing from the row or the view is not a TextView.
    target.txt_msg_send = Utils.findRequiredViewAsType(source, R.id.txt_msg_send, "field 'txt_msg_send'", TextView.class);
    target.txt_msg_send_date = Utils.findRequiredViewAsType(source, R.id.txt_msg_send_date, "field 'txt_msg_send_date'", TextView.class);
  }

  @Override
  public void unbind() {
    // No references are held to clear.
  }
}
