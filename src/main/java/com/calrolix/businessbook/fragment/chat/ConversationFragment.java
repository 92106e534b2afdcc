/*
 * Shows one chat conversation and keeps it current by polling a remote API. setupConversation
 * fetches the history with chat_id "0", then a repeating task asks again every two seconds with
 * the id of the newest stored message. onMessagesResponse parses each reply and either creates the
 * adapter or appends to it. Sending posts the text in a separate request, hides the send button
 * and pauses polling until onSendMessageResponse runs. The fragment and its adapter share one
 * message list.
 */
package com.calrolix.businessbook.fragment.chat;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.ChatMessage;
import com.calrolix.businessbook.model.ChatSummary;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ConversationFragment extends BaseFragment {

    @BindView(R.id.rvChatMessage)
    RecyclerView rvChatMessage;
    @BindView(R.id.edtMessage)
    EditText edtMessage;
    @BindView(R.id.relativeSendMsg)
    RelativeLayout relativeSendMsg;
    @BindView(R.id.txtHeaderTitle)
    TextView txtHeaderTitle;
    @BindView(R.id.imgSend)
    ImageView imgSend;
    @BindView(R.id.sendMsgProgress)
    ProgressBar sendMsgProgress;
    /**
     * Set only by the one-argument constructor; when it is null, onCreateView leaves the screen.
     */
    ChatSummary chatUser;
    /**
     * This is the same list object the adapter holds, so messages the adapter appends are visible
     * here for the poll's last-id lookup and the scroll target.
     */
    List<ChatMessage> messages;
    ConversationAdapter adapter;
    private Runnable refreshRunnable;
    private Handler handler = new Handler();
    /**
     * True while a poll carrying a stored message id is outstanding. It is cleared at the start of
     * onMessagesResponse, so the next tick may poll again.
     */
    boolean awaitingResponse;
    /**
     * Holds the id of the newest known message, or "0" when none is known; onMessagesResponse uses
     * "0" to decide between creating the adapter and appending.
     */
    String lastChatId = "0";
    /**
     * Set when a send starts and cleared by onSendMessageResponse; while it is true, ticks skip
     * polling but keep rescheduling.
     */
    boolean sending;

    public ConversationFragment() {
    }

    public ConversationFragment(ChatSummary chatUser) {
        this.chatUser = chatUser;
    }

    /**
     * Builds a get_chat_message request for the conversation with chatUser, passing lastChatId as
     * chat_id; isProgressEnable goes to ResponseDispatcher and is true only for the first load.
     */
    private void requestMessages(String lastChatId, boolean isProgressEnable) {
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(148, this, isProgressEnable);
        RequestParams param = new RequestParams();
        param.put("key", AppConstants.API_KEY);
        param.put("action", "get_chat_message");
        param.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        param.put("to", chatUser.getId());
        param.put("chat_id", lastChatId);
        param.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, param);
    }

    @Override
    public void onPause() {
        // Stops the polling loop, which otherwise reschedules itself after the fragment leaves
        // view.
        handler.removeCallbacks(refreshRunnable);
        // IS_VIEW_OPEN in preferences is true only between onResume and onPause.
        PrefsHelper.putBoolean(getActivity(), "IS_VIEW_OPEN", Boolean.FALSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Polling resumes two seconds after the screen returns.
        handler.postDelayed(refreshRunnable, 2000);
        PrefsHelper.putBoolean(getActivity(), "IS_VIEW_OPEN", Boolean.TRUE);
        super.onResume();
    }

    public void setupConversation() {
        // Starts with an empty list, so the first non-empty response takes the create-adapter
        // branch while lastChatId is still "0".
        messages = new ArrayList<>();
        requestMessages(lastChatId, true);
        rvChatMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Polls for newer messages every two seconds while nothing is being sent or fetched.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                if (!sending) {
                    if (!awaitingResponse) {
                        // Example: if the last stored message has chat id "57", the tick sends
                        // chat_id "57" and blocks further polls until a reply arrives. With no
                        // messages it sends "0" again without setting awaitingResponse.
                        if (messages != null && messages.size() > 0) {
                            lastChatId = messages.get(messages.size() - 1).getChatId();
                            requestMessages(lastChatId, false);
                            awaitingResponse = true;
                        } else {
                            requestMessages(lastChatId, false);
                        }
                    }
                }
                // Reschedules on every tick, whether or not a request was made, so the loop runs
                // until onPause removes it.
                handler.postDelayed(refreshRunnable, 2000);
            }
        };
        edtMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is a separate Handler, so onPause does not cancel the one-off scroll. It
                // jumps to the last message 500 ms after the input is tapped, if there is one.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (messages != null && messages.size() > 0) {
                            rvChatMessage.smoothScrollToPosition(messages.size() - 1);
                        }
                    }
                }, 500);
            }
        });
    }

    public void onMessagesResponse(String response) {
        try {
            // Cleared before parsing, so a malformed reply, caught below, still lets the next tick
            // poll.
            awaitingResponse = false;
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optBoolean("status")) {
                Gson gson = new Gson();
                ArrayList<ChatMessage> chatList = gson.fromJson(jsonObject.getJSONArray("chat_messages").toString(), new TypeToken<List<ChatMessage>>() {
                }.getType());
                // When the batch is the first non-empty one and no id is known yet, the adapter is
                // created around messages itself. Later batches go through addMessages, which
                // appends to that same list. An empty batch changes nothing.
                if (chatList.size() > 0 && lastChatId.equalsIgnoreCase("0")) {
                    messages.addAll(chatList);
                    adapter = new ConversationAdapter(messages);
                    rvChatMessage.setAdapter(adapter);
                    // Scrolls to the newest item; for example, 12 loaded messages scroll to index
                    // 11.
                    rvChatMessage.smoothScrollToPosition(messages.size() - 1);
                } else if (chatList.size() > 0) {
                    adapter.addMessages(chatList);
                    adapter.notifyDataSetChanged();
                    rvChatMessage.smoothScrollToPosition(messages.size() - 1);
                }
            } else {
                // A false status shows the server's message, and the poll loop keeps running.
                showMessage(1, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any answered reply restores the send button and clears sending, so polling resumes.
     */
    public void onSendMessageResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The sent text is not added to the list here; it appears only when a later poll
            // returns it.
            if (jsonObject.optBoolean("status")) {
                imgSend.setVisibility(View.VISIBLE);
                sendMsgProgress.setVisibility(View.GONE);
                sending = false;
            } else {
                imgSend.setVisibility(View.VISIBLE);
                sendMsgProgress.setVisibility(View.GONE);
                sending = false;
                showMessage(1, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_chat_room, null);
        ButterKnife.bind(this, view);
        // The no-argument constructor leaves chatUser null, as when the system recreates the
        // fragment, and the screen then pops itself off the back stack.
        if (chatUser == null) {
            onBack();
            return view;
        }
        txtHeaderTitle.setText(chatUser.getName());
        // Resizing the window for the soft keyboard keeps the input row from being covered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Without a network, setupConversation is skipped, so neither the first load nor
        // refreshRunnable is created.
        if (UiUtils.isNetworkAvailable(activity))
            setupConversation();
        return view;
    }

    @OnClick(R.id.imgBack)
    public void onBack() {
        // getFragmentManager returns null once the fragment is detached, and then nothing happens.
        if (getFragmentManager() != null)
            getFragmentManager().popBackStack();
    }

    @OnClick(R.id.imgSend)
    public void onSendMsgClick() {
        // Empty text is ignored, while whitespace-only text is sent as is.
        if (!edtMessage.getText().toString().isEmpty()) {
            if (UiUtils.isNetworkAvailable(getActivity())) {
                // sending is set before dispatch, so no poll tick runs while the send is
                // outstanding.
                sending = true;
                imgSend.setVisibility(View.GONE);
                sendMsgProgress.setVisibility(View.VISIBLE);
                ResponseDispatcher responseDispatcher = new ResponseDispatcher(149, this, false);
                RequestParams param = new RequestParams();
                param.put("key", AppConstants.API_KEY);
                param.put("action", "send_message");
                param.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
                param.put("user_name", PrefsHelper.getString(getActivity(), "name"));
                param.put("to", chatUser.getId());
                param.put("message", edtMessage.getText().toString());
                param.put("type", "T");
                param.put("pdf", "");
                param.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));


                responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, param);
                // The input clears as soon as the request is dispatched, before any reply arrives.
                edtMessage.setText("");
            } else {
                showMessage(1, "Please check internet connetion");
            }
        }
    }


    /**
     * Shows messages in two layouts chosen by getItemViewType and works on the list passed in
     * rather than a copy.
     */
    public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<ChatMessage> messages;

        public ConversationAdapter(List<ChatMessage> messages) {
            this.messages = messages;
        }

        /**
         * Appends to the shared list; the caller must call notifyDataSetChanged afterwards for
         * rows to appear.
         */
        public void addMessages(List<ChatMessage> messages) {
            this.messages.addAll(messages);
        }


        public class ShopAdminViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.text_msg_receive)
            TextView text_msg_receive;
            @BindView(R.id.txt_date_receive)
            TextView txt_date_receive;

            public ShopAdminViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }


        public class UserViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txt_msg_send)
            TextView txt_msg_send;
            @BindView(R.id.txt_msg_send_date)
            TextView txt_msg_send_date;

            public UserViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 means the current user sent the message and uses the send layout; any other
            // type gets the receiver layout.
            if (viewType == 0) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.send_msg_layout, parent, false);
                return new UserViewHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.receiver_msg_layout, parent, false);
                return new ShopAdminViewHolder(itemView);
            }


        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            {
                // Both branches set the text only when the message is non-null but always set the
                // formatted date, so a recycled holder keeps its earlier text when the message is
                // null.
                if (holder instanceof ConversationAdapter.UserViewHolder) {
                    ConversationAdapter.UserViewHolder seeFullMessage = (ConversationAdapter.UserViewHolder) holder;
                    if (messages.get(position).getMessage() != null) {
                        seeFullMessage.txt_msg_send.setText(messages.get(position).getMessage());
                    }
                    seeFullMessage.txt_msg_send_date.setText(UiUtils.formatDateTime(messages.get(position).getCreatedDate()));
                    Log.d("DATA", "" + messages.get(position).getMessage());
                } else if (holder instanceof ShopAdminViewHolder) {
                    ShopAdminViewHolder chatShopAdminViewHolder = (ShopAdminViewHolder) holder;
                    if (messages.get(position).getMessage() != null) {
                        chatShopAdminViewHolder.text_msg_receive.setText(messages.get(position).getMessage());
                    }
                    chatShopAdminViewHolder.txt_date_receive.setText(UiUtils.formatDateTime(messages.get(position).getCreatedDate()));
                    Log.d("DATA", "" + messages.get(position).getMessage());
                }
            }
        }


        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Compares the sender id with user_id from preferences. For example, with user_id "5",
            // a message from "5" is type 0 and one from "9" is type 1.
            if (messages.get(position).getUserIdFrom().equals(PrefsHelper.getString(getActivity(), "user_id"))) {
                return 0;
            } else {
                return 1;
            }
        }


    }


}
