/*
 * Binds the chat list screen's views to the fragment. The constructor looks up the message list,
 * the empty-state text and the swipe-to-refresh container by id and assigns them to the fragment's
 * fields with a type check.
 */
package com.calrolix.businessbook.fragment.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class ChatFragment_ViewBinding implements Unbinder {
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    // A missing id or a view of the wrong type throws here, before the fragment uses any field.
    target.rvChatList = Utils.findRequiredViewAsType(source, R.id.rvChatList, "field 'rvChatList'", RecyclerView.class);
    target.txtNoChatFound = Utils.findRequiredViewAsType(source, R.id.txtNoChatFound, "field 'txtNoChatFound'", TextView.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // No references are held to clear.
  }
}
