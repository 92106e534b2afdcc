package com.calrolix.businessbook.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.ChatSummary;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lists the signed-in user's chats and opens a conversation when a row is tapped; the rows read
 * from chatList, which is replaced on every successful response.
 */
public class ChatFragment extends BaseFragment {

    @BindView(R.id.rvChatList)
    RecyclerView rvChatList;
    @BindView(R.id.txtNoChatFound)
    TextView txtNoChatFound;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    private ChatAdapter chatAdapter;
    ArrayList<ChatSummary> chatList;

    /**
     * Request code 147 is what routes the reply to onChatListResponse; the spinner is switched on
     * here and off only when that reply is handled.
     */
    public void loadChatList() {
        swipeToRefresh.setRefreshing(true);
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(147, this, false);
        RequestParams param = new RequestParams();
        param.put("key", AppConstants.API_KEY);
        param.put("action", "chat_list");
        param.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, param);
    }

    public void setupViews() {
        rvChatList.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeToRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // The pull gesture shows its own spinner, so it is cleared first and loadChatList turns it
        // back on only when a request is actually sent.
        swipeToRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swipeToRefresh.setRefreshing(false);
                        if (UiUtils.isNetworkAvailable(getActivity())) {
                            loadChatList();
                        } else {
                            showMessage(1, "Please Check internet connection");
                        }
                    }
                }
        );
        // Posted so the first load runs after the layout is attached; setting the refreshing state
        // before that may not show the spinner.
        swipeToRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeToRefresh.setRefreshing(true);
                if (UiUtils.isNetworkAvailable(getActivity())) {
                    loadChatList();
                } else {
                    swipeToRefresh.setRefreshing(false);
                    showMessage(1, "Please Check internet connection");
                }
            }
        });
    }

    /**
     * The spinner stops before parsing, so a malformed reply still ends the refresh; any parse
     * failure is only logged and the old list stays on screen.
     */
    public void onChatListResponse(String response) {
        try {
            swipeToRefresh.setRefreshing(false);
            JSONObject jsonObject=new JSONObject(response);
            if(jsonObject.optBoolean("status")){
                Gson gson=new Gson();
                // Replaces the list the adapter reads from; a status of true without a chat_list
                // array throws and is swallowed below.
                chatList=gson.fromJson(jsonObject.getJSONArray("chat_list").toString(),new TypeToken<List<ChatSummary>>(){}.getType());
                // An empty list shows the placeholder but keeps the old adapter attached, so its
                // size is read from the new empty list.
                if(chatList.size()>0){
                    txtNoChatFound.setVisibility(View.GONE);
                    rvChatList.setVisibility(View.VISIBLE);
                    // A fresh adapter on each load, since it holds no list of its own and always
                    // reads the fragment's chatList.
                    chatAdapter=new ChatAdapter();
                    rvChatList.setAdapter(chatAdapter);
                }else{
                    txtNoChatFound.setVisibility(View.VISIBLE);
                    rvChatList.setVisibility(View.GONE);
                }
            }else{
                showMessage(1,jsonObject.optString("message"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_list, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ItemViewHolder> {


        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txtUserName)
            TextView txtUserName;
            @BindView(R.id.txtLastMessage)
            TextView txtLastMessage;
            @BindView(R.id.relativeMsgCount)
            RelativeLayout relativeMsgCount;
            @BindView(R.id.txtCount)
            TextView txtCount;

            public ItemViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }


        @Override
        public ChatAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_item_chat, parent, false);

            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ChatAdapter.ItemViewHolder holder, final int position) {
            ChatSummary chatSummary = chatList.get(position);
            holder.txtUserName.setText(chatSummary.getName());
            if (chatSummary.getChatMessage() != null) {
                holder.txtLastMessage.setText(chatSummary.getChatMessage());
            }
            // Null, empty and "0" all hide the badge; any other value must parse as an integer or
            // the bind throws.
            if (chatSummary.getTotalMessage() != null && !chatSummary.getTotalMessage().isEmpty() && !chatSummary.getTotalMessage().equals("0")) {
                holder.relativeMsgCount.setVisibility(View.VISIBLE);
                // Counts above 99 are capped in the badge, so 150 shows as "99+" and 42 shows as
                // "42".
                if (Integer.parseInt(chatSummary.getTotalMessage()) > 99) {
                    holder.txtCount.setText("99+");
                } else {
                    holder.txtCount.setText(chatSummary.getTotalMessage());
                }
            } else {
                holder.relativeMsgCount.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the unread badge locally before opening the conversation; the server
                    // count is not touched here.
                    chatList.get(position).setTotalMessage("0");
                    notifyDataSetChanged();
                    addFullFragment(new ConversationFragment(chatSummary), "ConversationFragment");
                }
            });
        }

        @Override
        public int getItemCount() {
            return chatList.size();
        }

    }

}
