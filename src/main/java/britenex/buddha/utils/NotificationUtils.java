/*
 * Posts a single reminder notification whose wording and tap target depend on type. On Android O
 * and later, the channel with CHANNEL_ID is created first, because the builder below posts to that
 * channel id. Type 1 opens MainActivity and uses one title and text pair. Every other type opens
 * Meditation and uses a second pair. All calls post under the same notificationId, so each new
 * reminder replaces the one shown before.
 */
package britenex.buddha.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.activity.Meditation;

public class NotificationUtils {
	public NotificationManager notificationManager;
	private NotificationChannel channel;
	NotificationCompat.Builder builder;
	private static final String CHANNEL_ID = "notification";
	private static final String CHANNEL_NAME = "Notice";
	private static final String EMPTY_TEXT = "";
	/**
	 * Fixed id, so repeated showNotification calls update one notification rather than stacking
	 * several.
	 */
	int notificationId = 101;


	public void showNotification(Context context, int type) {
		// Fetched again on every call, which also stores it in the public field.
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification channels exist only from API 26. Creating a channel with an existing id
		// again does not fail, so calling this on every notification is allowed.
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			// 通知渠道的id
			String id = CHANNEL_ID;
			// 用户可以看到的通道名称
			String name = CHANNEL_NAME;
			// 用户可以看到的通道描述
			String description = EMPTY_TEXT;
			// Default importance lets the reminder make sound without showing as a heads-up alert.
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			channel = new NotificationChannel(id, name, importance);
			// 配置通知渠道的属性
			channel.setDescription(description);

			//最后在notificationmanager中创建该通知渠道
			notificationManager.createNotificationChannel(channel);
		}

		// 创建通知
		//创建 通知所需要的构造器---
		builder = new NotificationCompat.Builder(context, CHANNEL_ID);
		//不同的类型跳转不同的界面
		Intent intent;
		// Only the value 1 selects MainActivity. Any other value, for example 0 or 2, selects
		// Meditation.
		if (type == 1) {
			intent = new Intent(context, MainActivity.class);
		} else {
			intent = new Intent(context, Meditation.class);
		}
		//点击跳转页面
		PendingIntent pi = PendingIntent.getActivity(context, 1, intent, 0);
		// 设置通知的标题和内容.设置通知的时间.设置小图标.设置通知的声音等.设置通知的点击行为(取消。或者启动新的Activity)
		builder.setContentTitle(type == 1 ? context.getString(R.string.lifo_tixing) : context.getString(R.string.clock_remind))
				.setContentText(type == 1 ? context.getString(R.string.lifo_shijian_dao) : context.getString(R.string.zuochan_shijian_dao))
				.setContentIntent(pi)
				.setWhen(System.currentTimeMillis())
				.setTicker(context.getString(R.string.naozhong_ti))
				.setPriority(0)
				.setAutoCancel(false)
				.setSmallIcon(R.mipmap.ic_launcher);
		Notification notification = builder.build();//生成
		// Because setAutoCancel(false) is set above, tapping the notification opens its screen but
		// leaves the notification in the shade.
		notificationManager.notify(notificationId, notification);

	}
}
