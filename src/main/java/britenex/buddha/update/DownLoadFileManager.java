/*
 * Downloads a file to a chosen folder on a background thread and mirrors the progress in a system
 * notification that opens the package installer when tapped after completion. start2 starts the
 * thread and then builds the notification. The thread only posts what/arg1 messages through
 * sendProgress, and the Handler updates the shared builder and reposts the notification. The
 * handler runs on the thread that created the manager. Calling start2 on that thread ensures
 * showNotification has set builder and notificationManager before any message is handled.
 */
package britenex.buddha.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.webkit.URLUtil;

import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadFileManager {


    private String url; //下载解析路径
    int totalSize;  //下载内容大小
    Context context;//上下文
    String fileName;//下载文件名称
    String filePath; //存放 安装包的路径
    String saveDir; //下载路径
    String fileExtension;// 下载安装包的后缀名
    NotificationManager notificationManager;

    NotificationCompat.Builder builder;


    /**
     * The initial notification and every update use this id, so they keep replacing one entry
     * instead of stacking.
     */
    int notificationId = 200;
    private int secondaryNotificationId = 210;
    private NotificationChannel channel;
    /**
     * Used both to create the channel and to build the notification, so the two always match.
     */
    private final String channelId = "Download";
    private final String channelName = "Download";
    private final String channelDescription = "";
    private boolean downloading = false;
    private Notification notification;

    /**
     * @param url    下载路径
     * @param saveDir 保存路径
     */
    public DownLoadFileManager(String url, Context context,String saveDir) {
        this.fileExtension = url.substring(url.lastIndexOf(".") + 1, url.length()).toLowerCase();
        // The current time in milliseconds, 13 digits, becomes the temp file prefix, well above
        // createTempFile's three-character minimum.
        this.fileName = String.valueOf(System.currentTimeMillis());
        this.fileExtension = ".apk";
        this.saveDir = saveDir;
        this.context = context;
        this.url = url;
    }
    /**
     * 开始下载
     */
    public void start2() {
        download(url);
        showNotification();
    }

    /*下载*/
    private void download(String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    if (URLUtil.isNetworkUrl(url)) {
                        URL url2 = new URL(Config.url(url));
                        conn = (HttpURLConnection) url2.openConnection();
                        conn.connect();
                        conn.setConnectTimeout(20 * 1000);
                        is = conn.getInputStream();
                        //获取下载内容的总长度
                        totalSize = conn.getContentLength();

                        if (is == null) {
                            throw new RuntimeException("stream is null");
                        }
                        File file = null;
                        // saveDir is used only when it is non-empty and exists or can be created.
                        // A failure here is printed and leads to the fallback below.
                        if (!TextUtils.isEmpty(saveDir)) {
                            try {
                                 file = new File(saveDir);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // Falls back to the download folder in external storage when there is no
                        // usable saveDir.
                        if (file == null || !file.exists()) file = new File(Environment.getExternalStorageDirectory().toString() + "/download");

                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // 创建文件
                        File apkFile = File.createTempFile(fileName, "." + fileExtension, file);
                        filePath = apkFile.getAbsolutePath();
                        fos = new FileOutputStream(apkFile);
                        byte[] buff = new byte[1024];
                        int readSize;
                        int downloadedSize = 0;
                        //开始下载
                        sendProgress(-1, 0);
                        //获取当前下载量
                        while ((readSize = is.read(buff)) != -1) {
                            fos.write(buff, 0, readSize);
                            downloadedSize += readSize;
                            // Multiplying by 1f makes the division floating-point; integer
                            // division would stay 0 until the last byte. For example, 500,000 of
                            // 2,000,000 bytes gives 25. An unknown length (-1) keeps the
                            // percentage at 0.
                            int percent = totalSize > 0 ? (int) ((downloadedSize * 1f / totalSize) * 100) : 0;
                            LogUtil.getInstance().logDebug("handleMessage", "下载中: " + percent);
                            // A message is posted only when the whole percentage rises, so a file
                            // of any size causes at most about 100 notification updates.
                            if (percent > lastPercent) {
                                sendProgress(1, percent);
                                lastPercent = percent;
                            } else {
                                lastPercent = percent;
                            }
                        }
                        // Completion is reported when every announced byte arrived or when no
                        // length was given. A stream that ends short of the given length posts no
                        // completion.
                        if (totalSize <= 0 || downloadedSize == totalSize) {
                            //下载完毕
                            sendProgress(2, 100);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null && is != null) {
                        try {
                            fos.close();
                            is.close();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }).start();

    }

    //已完成百分比
    int lastPercent = 0;
    /**
     * what carries the message kind and arg1 carries the percentage for the handler.
     */
    private void sendProgress(int msg, int percent) {
        Message message = new Message();
        message.what = msg;
        message.arg1 = percent;
        handler.sendMessage(message);
    }


    /**显示通知*/
    private void showNotification() {

        notificationManager = (NotificationManager) (context == null ? context : context).getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8 and later show a notification only through a channel, so the channel is
        // registered before notifying.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //给予NotificationChannel一个名字和重要性级别
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(channel);
        }
         if (context != null) {
            builder = new NotificationCompat.Builder(context, channelId);
            // A determinate bar out of 100 starting at 0, which the handler then advances.
            builder.setWhen(System.currentTimeMillis())
                    .setPriority(0)
                    .setProgress(100, 0, false)
                    .setContentTitle(context.getString(R.string.download_apk_update))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(false);
            notification = builder.build();
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * 取消通知
     */
    public void cancelNotification(int notificationId) {
        // Cancels only after showNotification has built a notification. The download's own entry
        // uses notificationId, which is 200.
        if (notification != null) {
            notificationManager.cancel(notificationId);
        }
    }

    /**
     * Code 1 updates the title and bar with msg.arg1. Code 2 fills the bar and, once a file path
     * exists, attaches the install action.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (context != null) {
                        // The size is shown in whole megabytes by integer division; for example,
                        // 15,728,640 bytes shows as 15MB.
                        builder.setContentTitle(context.getString(R.string.download_apk_update) + "(" + (totalSize / 1024 / 1024) + "MB)...  " + msg.arg1 + "%");
                    }

                    builder.setProgress(100, msg.arg1, false);
                    notificationManager.notify(notificationId, builder.build());
                    break;
                case 2:
                    builder.setProgress(100, 100, false);
                    // A tap action is added only when the downloaded file's path is known.
                    if (context != null && !TextUtils.isEmpty(filePath)) {
                        builder.setContentTitle(context.getString(R.string.download_apk_update_complete));
                        builder.setContentText(context.getString(R.string.download_apk_install));
                        Intent intent = createInstallIntent(context, filePath);
                        // Request code 1 with FLAG_UPDATE_CURRENT reuses any matching
                        // PendingIntent and replaces its extras with this intent's.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentIntent(pendingIntent);
                    }
                    notificationManager.notify(notificationId, builder.build());
                    LogUtil.getInstance().logDebug("handleMessage", "下载完成: ");
                    break;
            }
        }
    };


    //创建安装apk的意图
    public Intent createInstallIntent(Context context, String filePathReal) {
        File apkFile = new File(filePathReal);
        Intent installIntent = new Intent();
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction(Intent.ACTION_VIEW);
        Uri fileUri = Uri.fromFile(apkFile);
        installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        return installIntent;
    }

}
