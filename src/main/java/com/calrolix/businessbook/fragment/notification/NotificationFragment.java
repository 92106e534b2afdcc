/*
 * Shows the signed-in user's notifications in a list and lets the user email or chat with each
 * sender, or delete the notification. On view creation it checks the network and posts a fetch
 * request through ResponseDispatcher. parseNotifications turns a reply into the shared
 * notifications list and attaches a new adapter that reads that list directly. Tapping remove
 * stores the row position in selectedPosition and posts a delete request. handleDeleteResponse
 * later uses that stored position to drop the row, so the two steps depend on that field.
 */
package com.calrolix.businessbook.fragment.notification;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.chat.ConversationFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.ChatSummary;
import com.calrolix.businessbook.model.Notification;

import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public class NotificationFragment extends BaseFragment {
    @BindView(R.id.rvNotification)
    RecyclerView rvNotification;
    /**
     * Shared by the adapter and removeItem. It stays null until parseNotifications succeeds, and
     * the adapter is created only after it is filled.
     */
    List<Notification> notifications;
    NotificationAdapter adapter;
    /**
     * Position of the row whose delete request was last sent, and -1 before any remove tap. Only
     * one value is kept, so a second tap before the first reply arrives overwrites it.
     */
    int selectedPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification,
                container, false);
        ButterKnife.bind(this, rootView);
        // Runs after bind because it needs rvNotification to be set.
        setupRecyclerView();
        return rootView;
    }

    public void setupRecyclerView() {
        rvNotification.setLayoutManager(new LinearLayoutManager(getActivity()));
        // When offline no request is sent, so the list keeps no adapter and shows nothing.
        if (UiUtils.isNetworkAvailable(getActivity())) {
            fetchNotifications();
        } else {
            showMessage(1, "Please Check internet connection");

        }
    }

    private void fetchNotifications() {
        // Posts the API key, the fetch action and the stored user_id as request parameters to the
        // API URL.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(137, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "fetch_notification");
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);

    }

    public void parseNotifications(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            Gson gson = new Gson();
            // Reads only the "notification" array. Bad JSON or a missing array is caught below and
            // leaves notifications and the adapter as they were.
            notifications = gson.fromJson(jsonObject.getJSONArray("notification").toString(), new TypeToken<List<Notification>>() {
            }.getType());
            // Each successful parse makes a fresh adapter, so a repeated fetch replaces the old
            // adapter instead of updating it.
            adapter = new NotificationAdapter();
            rvNotification.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick

    public void onBack() {
        // The host is cast to MainActivity, so the fragment must live there. A tap while detached
        // does nothing.
        if (getActivity() != null)
            ((MainActivity) getActivity()).onBackPressed();
    }


    /**
     * Declared as an inner class so it can read the fragment's notifications and selectedPosition
     * and can start activities and add fragments.
     */
    public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ItemViewHolder> {

        @Override
        public NotificationAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_item_notification, parent, false);
            return new NotificationAdapter.ItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(NotificationAdapter.ItemViewHolder holder, final int position) {
            // The position captured here is used later by the remove listener. removeItem marks
            // the following rows as changed so they are bound again with their new positions.
            final Notification notification = notifications.get(position);
            holder.txtNotificationText.setText(notification.getDescription());
            // Example: a formatted date followed by city "Pune" shows as "<date> - Pune". A null
            // city shows as "null" because of string concatenation.
            holder.txtTimeCity.setText(UiUtils.formatDateTime(notification.getDate()) + " - " + notification.getCity());
            holder.imgEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Wrapped in a one-element array because EXTRA_EMAIL takes a string array of
                    // recipients.
                    String[] reciver = {notification.getEmail()};

                    Intent emailIntent = new Intent(Intent.ACTION_SEND);

                    emailIntent.putExtra(Intent.EXTRA_EMAIL,
                            reciver);


                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "enquiry");

                    emailIntent.setType("text/plain");

                    emailIntent.putExtra(Intent.EXTRA_TEXT, "hello this person contact you..");

                    ResolveInfo best = null;

                    final PackageManager pm = getActivity().getPackageManager();

                    // Lists every activity that can handle the plain-text send intent.
                    final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);

                    // prefer the Gmail app when it is installed
                    for (final ResolveInfo info : matches)

                        if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) best = info;

                    // The loop keeps the last match, so with several Gmail entries the later one
                    // wins. With no match the intent stays implicit and the system chooses a
                    // handler.
                    if (best != null) emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);

                    startActivity(emailIntent);
                }
            });

            // Both icons show if either an email or a user name is non-empty. Both are hidden only
            // when both values are null or empty.
            if ((notification.getEmail() != null && !notification.getEmail().isEmpty()) || (notification.getUserName() != null && !notification.getUserName().isEmpty())) {
                holder.imgChat.setVisibility(View.VISIBLE);
                holder.imgEmail.setVisibility(View.VISIBLE);
            } else {
                holder.imgChat.setVisibility(View.GONE);
                holder.imgEmail.setVisibility(View.GONE);
            }
            holder.imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remembered so handleDeleteResponse knows which row to remove once the server
                    // replies.
                    selectedPosition = position;
                    deleteNotification(notification.getNotificationId());
                }
            });
            holder.imgChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a chat summary from the sender's user id and name, then opens the
                    // conversation as a full screen over this one.
                    ChatSummary summary = new ChatSummary();
                    summary.setId(notification.getUserId());
                    summary.setName(notification.getUserName());
                    addFullFragment(new ConversationFragment(summary), "ConversationFragment");
                }
            });
        }


        @Override
        public int getItemCount() {
            // Safe only because the adapter is attached after notifications has been parsed.
            return notifications.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtNotificationText)
            TextView txtNotificationText;
            @BindView(R.id.txtTimeCity)
            TextView txtTimeCity;
            @BindView(R.id.imgEmail)
            ImageView imgEmail;
            @BindView(R.id.imgChat)
            ImageView imgChat;
            @BindView(R.id.imgRemove)
            ImageView imgRemove;


            public ItemViewHolder(View itemView) {
                super(itemView);
                // Fills the five view fields through the row binding class.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Removes the entry from the list before notifying, so getItemCount already matches the
         * removal when the list view asks. Rows from position onward are then marked changed so
         * their captured positions are refreshed.
         */
        public void removeItem(int position) {
            notifications.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, notifications.size());
        }
    }


    private void deleteNotification(String notificationId) {
        // Sends only the notification id, not the user id, with the delete action.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(143, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "delete_notification");
        params.put("notification_id", notificationId);
        responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    public void handleDeleteResponse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The success flag is read from the key "sucess". optInt gives 0 when the key is
            // absent, so a missing flag counts as failure.
            if (jsonObject.optInt("sucess") == 1) {
                showMessage(2, jsonObject.optString("result"));
                // Uses the position stored at tap time, not any value returned by the server.
                adapter.removeItem(selectedPosition);
            } else {
                // Failure text is read from "Result" with a capital R. optString gives an empty
                // message when that key is absent.
                showMessage(1, jsonObject.optString("Result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
