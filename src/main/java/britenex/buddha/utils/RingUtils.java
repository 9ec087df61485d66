/*
 * Handles incoming chat messages: it may post a system notification built from the first message,
 * then plays a ring and vibration on a background task unless the user has that sender's or
 * group's chat open. notifyMessages lazily creates the shared NotificationManager and, on Android
 * O and later, a silent channel, which GetChatUserCode and cancelNotification later rely on, so
 * notifyMessages must run first. When the first message has no sender name, posting is deferred:
 * GetChatUserCode fetches the sender's profile, fills in the message and posts from onPostExecute.
 * Every notification uses one fixed id, so each new one replaces the last.
 */
package britenex.buddha.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.User;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.activity.MasterGroupChatActivity;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.Executors;

public class RingUtils {
    /**
     * Set on the first notifyMessages call with a non-empty list and reused afterwards; the other
     * methods here use it without creating it.
     */
    private static NotificationManager notificationManager;
    /**
     * Last notification built; cancelNotification takes a non-null value to mean one was posted in
     * this process.
     */
    private static Notification notification;
    private static final int notificationId = 111;
    private static final String channelId = "message";
    private static final String noticeName = "Notice";
    private static final String channelDescription = "";
    private static NotificationChannel notificationChannel;

    public static void onReceiveMessages(Context context, List<ChatMessageBean> list) {
        // Only the "cancelNotice" preference and Utils.canNotify decide the notification, so it is
        // posted even while the matching chat is open; the checks below suppress only the ring.
        if (!SpUtil.getBoolean(context, "cancelNotice") && Utils.canNotify(context)) {
            notifyMessages(context, list);
        }
        // 正在与发送者或该群聊天时不响铃
        if (MainApplication.isChatting && !TextUtils.isEmpty(MainApplication.currentChatCode) && list != null && list.size() > 0) {
            for (ChatMessageBean bean : list) {
                if (MainApplication.currentChatCode.equals(bean.getSendCode())) {
                    return;
                }
            }
            for (ChatMessageBean bean : list) {
                if (MainApplication.currentChatCode.equals("" + bean.GroupId)) {
                    return;
                }
            }
        }
        // Ring runs off the main thread on a newly created cached pool, with the context as its
        // only parameter.
        new Ring().executeOnExecutor(Executors.newCachedThreadPool(), new Context[]{context});
    }

    public static void notifyMessages(Context context, List<ChatMessageBean> list) {
        try {
            // Used as the channel's visible name only when the channel is first created.
            String channelName = context.getString(R.string.notification_message);
            if (list != null && list.size() > 0) {
                Intent intent;
                // Only the first message of the batch decides the target screen, title and text;
                // GroupId 0 marks a one-to-one chat.
                if (list.get(0).GroupId == 0) {
                    intent = new Intent(context, ChatP2PActivity.class);
                } else {
                    intent = new Intent(context, MasterGroupChatActivity.class);
                }
                Bundle bundle = new Bundle();
                // The message goes into a Bundle under "item", and that Bundle becomes the "item"
                // extra, so the receiving activity has to unwrap both levels.
                bundle.putSerializable("item", list.get(0));
                intent.putExtra("item", bundle);
                // Runs once per process; on API 26 and later a notification must name an existing
                // channel, and clearing the channel's sound leaves Ring as the only audible alert.
                if (notificationManager == null) {
                    new NotificationCompat.Builder(context, channelId);
                    notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                        notificationChannel.setDescription(channelDescription);
                        notificationChannel.setSound(null, null);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }
                // With the same request code and FLAG_UPDATE_CURRENT an existing PendingIntent
                // keeps its identity but gets the new extras, so a tap opens the latest message.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                if (TextUtils.isEmpty(list.get(0).getName())) {
                    // 没有发送者名称时先查询用户信息再通知
                    new GetChatUserCode().executeOnExecutor(Executors.newCachedThreadPool(), list.get(0), context);
                } else {
                    String content = list.get(0).getContent();
                    // Media messages are recognised by an extension anywhere in the content and
                    // shown as a bracketed label, ".amr" checked before ".jpg"; a null content
                    // throws and ends in ExCatch with no notification.
                    if (content.contains(".amr")) {
                        content = "[" + context.getString(R.string.net_voice) + "]";
                    } else if (content.contains(".jpg")) {
                        content = "[" + context.getString(R.string.net_picture) + "]";
                    }
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
                    builder.setWhen(System.currentTimeMillis())
                            .setPriority(0)
                            .setContentText(content)
                            .setContentTitle(list.get(0).GroupId == 0 ? list.get(0).getName() : list.get(0).GroupName)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentIntent(pendingIntent);
                    notification = builder.build();
                    // The fixed id makes this replace any notification this class posted earlier.
                    notificationManager.notify(notificationId, notification);
                }
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Does nothing until a notification has been built in this process, and removes only that
     * fixed-id notification.
     */
    public static void cancelNotification() {
        if (notification != null) {
            notificationManager.cancel(notificationId);
        }
    }

    /**
     * Fetches the sender's profile off the main thread, then posts the deferred notification;
     * execute must receive the message first and a Context second.
     */
    static class GetChatUserCode extends AsyncTask<Object, Integer, Integer> {
        ChatMessageBean message;
        Context context;

        @Override
        protected Integer doInBackground(Object... objects) {
            message = (ChatMessageBean) objects[0];
            context = (Context) objects[1];
            AppCall userCall = User.getUserInfo(message.getSendCode());
            // The profile is applied only when Error is exactly "" and Result is present;
            // otherwise the message stays nameless and the notification is still posted.
            if (userCall != null && "".equals(userCall.Error) && userCall.Result != null) {
                Gson gson = new Gson();
                // Result is written back to JSON and read as UserInfo, converting whatever object
                // it holds into the typed class.
                String json = gson.toJson(userCall.Result);
                UserInfo userInfo = gson.fromJson(json, UserInfo.class);
                // This changes the same ChatMessageBean the caller passed, so the caller's list
                // also sees the filled-in sender.
                message.setFaceImageCode(userInfo.getFaceImageCode());
                message.setName(userInfo.getName());
                message.setIsSex(userInfo.isSex());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer status) {
            // onPostExecute runs on the main thread after doInBackground, so the notification is
            // posted from there.
            showNotification(status);
        }

        /**
         * Repeats the label, intent and builder steps of notifyMessages for one message; a change
         * to either path needs the same change in the other.
         */
        protected void showNotification(Integer status) {
            try {
                super.onPostExecute(status);
                String content = message.getContent();
                if (content.contains(".amr")) {
                    content = "[" + context.getString(R.string.net_voice) + "]";
                } else if (content.contains(".jpg")) {
                    content = "[" + context.getString(R.string.net_picture) + "]";
                }
                // GroupId 0 opens the one-to-one chat screen, any other value the group chat screen.
                Intent intent = new Intent(context, message.GroupId == 0 ? ChatP2PActivity.class : MasterGroupChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", message);
                intent.putExtra("item", bundle);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
                builder.setWhen(System.currentTimeMillis())
                        .setPriority(0)
                        .setContentText(content)
                        .setContentTitle(message.GroupId == 0 ? message.getName() : message.GroupName)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pendingIntent);
                notification = builder.build();
                // notificationManager is already set here, because this task is started only from
                // notifyMessages after that initialization.
                notificationManager.notify(notificationId, notification);
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }

    }

    static class Ring extends AsyncTask<Context, Void, Void> {
        @Override
        protected Void doInBackground(Context... contexts) {
            // Sound defaults to on when "chat_setting_voice_switch" was never stored; vibration
            // below defaults to off.
            if (SpUtil.getBoolean(contexts[0], "chat_setting_voice_switch", true)) {
                final MediaPlayer player = MediaPlayer.create(contexts[0], R.raw.chat_ring);
                // The player releases itself when playback ends, as no other reference to it is
                // kept.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        player.release();
                    }
                });
                player.start();
            }
            // The pattern alternates off and on durations in milliseconds: wait 100, vibrate 400,
            // wait 100, vibrate 400; repeat index -1 plays it once.
            if (SpUtil.getBoolean(contexts[0], "chat_setting_shock_switch")) {
                ((Vibrator) contexts[0].getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{100L, 400L, 100L, 400L}, -1);
            }
            return null;
        }
    }
}
