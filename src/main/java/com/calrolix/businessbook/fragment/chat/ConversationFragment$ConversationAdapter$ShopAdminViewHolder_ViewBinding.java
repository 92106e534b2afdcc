/*
 * Binds a received-message row to its holder by looking up the message text and date views by id
 * and storing them in the holder's fields.
 */
package com.calrolix.businessbook.fragment.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class ConversationFragment$ConversationAdapter$ShopAdminViewHolder_ViewBinding implements Unbinder {
  public ConversationFragment$ConversationAdapter$ShopAdminViewHolder_ViewBinding(ConversationFragment.ConversationAdapter.ShopAdminViewHolder target,
      View source) {
    // Each lookup throws if the row layout lacks the id or holds a view of another type.
    target.text_msg_receive = Utils.findRequiredViewAsType(source, R.id.text_msg_receive, "field 'text_msg_receive'", TextView.class);
    target.txt_date_receive = Utils.findRequiredViewAsType(source, R.id.txt_date_receive, "field 'txt_date_receive'", TextView.class);
  }

  @Override
  public void unbind() {
    // No references are held to clear.
  }
}
