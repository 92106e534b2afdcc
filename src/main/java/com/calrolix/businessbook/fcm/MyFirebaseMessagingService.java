/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications; notification
 * payloads are only logged. The "message" entry of the data map is parsed as JSON by parseMessage,
 * and its "type" chooses the path. Type "brandimage" hands the fields to ImageLoadTask, which
 * downloads the image off the main thread and then calls showNotification for a big-picture
 * notification. Every other type gets a big-text notification, unless it is a chat message while
 * the IS_VIEW_OPEN preference is set, and some types are also posted to EventBus. Both paths post
 * on channel "channel-01", use the current time as both request code and notification id, and
 * store that id under NOTIFICATION_ID.
 */
package com.calrolix.businessbook.fcm;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.event.MessageEvent;
import com.calrolix.businessbook.helper.PrefsHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Only a data entry named "message" leads to a notification; other data keys are logged and
     * otherwise ignored.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "Data: " + remoteMessage.getData().toString());
        if (remoteMessage.getData().size() > 0) {

            String jsonData = remoteMessage.getData().toString();

            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            if (!jsonData.isEmpty() && remoteMessage.getData().get("message") != null) {
                String jsonMessage = remoteMessage.getData().get("message");
                parseMessage(jsonMessage.toString());
            }
        }

        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    /**
     * Every field starts as an empty string, and optString also gives "" for a missing key, so
     * later checks never see null. If the JSON cannot be parsed, the fields read before the
     * failure keep their values. For example, malformed text leaves all of them empty: type ""
     * takes the plain notification path with an empty title and body.
     */
    private void parseMessage(String jsonMessage) {
        String title = "";
        String body = "";
        String imageUrl = "";
        String type = "";
        String link = "";
        String businessId = "";
        String name = "";
        try {

            JSONObject jsonObject = new JSONObject(jsonMessage);
            body = jsonObject.optString("message");
            title = jsonObject.optString("title");
            type = jsonObject.optString("type");
            link = jsonObject.optString("link");
            businessId = jsonObject.optString("business_id");
            imageUrl = jsonObject.optString("image");
            name = jsonObject.optString("name");


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // This match is exact and case-sensitive, unlike the chat check below, so "BrandImage"
        // takes the text path. The early return means the image path posts no EventBus event and
        // drops businessId.
        if (type.equals("brandimage")) {
            new ImageLoadTask(this, title, body, imageUrl, type, link, name).execute();
            return;
        }


        // Chat notifications are skipped while the view is flagged as open
        if (type.equalsIgnoreCase("chat")) {
            if (PrefsHelper.getBoolean(getApplicationContext(), "IS_VIEW_OPEN")) {
                return;
            }
        }
        final String eventType = type;
        final String eventLink = link;
        // An event is posted only when the type is neither home nor business (in any case) and no
        // business id came with the message. For example, type "chat" with business_id "" is
        // posted, but type "offer" with business_id "12" is not. The notification below is shown
        // in both cases.
        if (!eventType.equalsIgnoreCase("home") && !eventType.equalsIgnoreCase("business") && businessId.isEmpty()) {
            EventBus.getDefault().post(new MessageEvent(body, eventType, eventLink));
        }

        Intent intent1 = new Intent(this, MainActivity.class);
        intent1.putExtra("FROM", "1");
        intent1.putExtra("WHAT", type);
        intent1.putExtra("LINK", link);
        intent1.putExtra("business_id", businessId);
        // If MainActivity is already in the task, the activities above it are finished, and it
        // receives these extras.
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A request code per message with FLAG_ONE_SHOT: each notification keeps its own
        // PendingIntent, so a later message does not reuse the extras of an earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent1, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(body);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(body);
        mBuilder.setStyle(bigText);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setSmallIcon(R.drawable.notification_icon);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notification_icon_big));
        mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel whose id already exists does not reset its importance, so running
        // this for every message keeps the first settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId("channel-01");
        }

        Notification notification = mBuilder.build();
        // Sound and vibration defaults apply before Android O; from O on, the channel's settings
        // govern them.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // A time-based id gives each message its own notification instead of replacing the last
        // one. The preference keeps only the most recent id.
        int notificationId = (int) System.currentTimeMillis();
        PrefsHelper.putInt(getApplicationContext(), "NOTIFICATION_ID", notificationId);
        notificationManager.notify(notificationId, notification);
    }

    /**
     * A non-static inner class, so it holds the enclosing service. execute() runs doInBackground
     * on a worker thread and onPostExecute on the main thread.
     */
    public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        private String title;
        private String message;
        private String imageUrl;
        private String type;
        private String link;
        private String name;

        public ImageLoadTask(Context context, String title, String message, String imageUrl, String type, String link, String name) {
            this.title = title;
            this.message = message;
            this.imageUrl = imageUrl;
            this.type = type;
            this.link = link;
            this.name = name;
        }

        @Override
        protected Bitmap doInBackground(String... args) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                return bitmap;

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A null result still reaches onPostExecute, so a notification is shown anyway, with a
            // null big picture.
            return null;
        }

        @Override
        @TargetApi(16)
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            showNotification(title, message, bitmap, type, link, name);
        }
    }

    // Shows a notification with a big picture
    private void showNotification(String title, String message, Bitmap bitmap, String type, String link, String name) {
        // Differs from the text path in parseMessage: it passes NAME instead of business_id, sets
        // no large icon and uses BigPictureStyle.
        Intent intent1 = new Intent(this, MainActivity.class);
        intent1.putExtra("FROM", "1");
        intent1.putExtra("WHAT", type);
        intent1.putExtra("LINK", link);
        intent1.putExtra("NAME", name);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent1, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(message);
        mBuilder.setSmallIcon(R.drawable.notification_icon);
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(bitmap);
        mBuilder.setStyle(style);
        mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId("channel-01");
        }

        Notification notification = mBuilder.build();
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        int notificationId = (int) System.currentTimeMillis();
        PrefsHelper.putInt(getApplicationContext(), "NOTIFICATION_ID", notificationId);
        notificationManager.notify(notificationId, notification);
    }

}
