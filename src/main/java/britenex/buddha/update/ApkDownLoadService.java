/*
 * Downloads an APK inside a started foreground service and shows its progress as a notification.
 * onStartCommand reads the address and target folder from the intent extras, then startDownload
 * starts a worker thread that streams the body into a temp file. The worker posts status codes to
 * a main-thread Handler: -1 when reading begins, 1 for progress, 2 on success and 3 on failure. On
 * success the Handler replaces the progress notice with one that opens the package installer, then
 * stops the service.
 */
package britenex.buddha.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownLoadService extends Service {

    /**
     * Extra keys for the start intent; onStartCommand reads both from its extras bundle.
     */
    public static final String URL_EXTRA_KEY = "apk_down_url";

    public static final String SAVE_PATH_EXTRA_KEY = "apk_down_save_path";

    private final IBinder binder = new ApkDownLoadBinder();

    Notification notification;

    NotificationCompat.Builder notificationBuilder;

    NotificationManager notificationManager;

    NotificationChannel channel;

    String savePath;

    String fileNamePrefix;

    String fileExtension;

    /**
     * Content-Length reported by the server, or -1 when unknown; the worker writes it and the
     * Handler reads it for the MB figure in the title.
     */
    int totalBytes;

    /**
     * Id of the foreground progress notice; the completion notice uses a different id, so
     * cancelling this one leaves that notice shown.
     */
    int notificationId = 200;

    private int updateNotificationId = 201;

    private final String channelId = "Buddha_Download";

    private final String channelName = "Buddha_Download";

    private final String channelDescription = "";

    private boolean isDownloading = false;

    private String downloadUrl;

    /**
     * Absolute path of the temp file being written; on success the Handler builds the install
     * intent from it.
     */
    String downloadedFilePath;

    /**
     * Last percent sent to the Handler, used to throttle progress updates.
     */
    int lastReportedPercent = 0;

    public ApkDownLoadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after the system killed the service brings no intent and so no address.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Bundle bundle=intent.getExtras();
        if (bundle!=null){
            // The millisecond timestamp becomes the temp-file prefix, which createTempFile
            // requires to be at least three characters long.
            fileNamePrefix = System.currentTimeMillis() + "";
            fileExtension = "apk";
            savePath=bundle.getString(SAVE_PATH_EXTRA_KEY);
            downloadUrl=bundle.getString(URL_EXTRA_KEY);
        }

        startDownload();
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return getBinder();
    }

    public IBinder getBinder(){
        return binder;
    }


    @Override
    public void onDestroy() {
        try {
            stopForeground(true);
            if ( null != notificationManager &&  null != notification){
            notificationManager.cancel(notificationId);
            }
        }catch (Exception e){
           e.printStackTrace();
        }

    }

    public class ApkDownLoadBinder extends Binder {
        public ApkDownLoadService getService() {
            // Returns this service so bound clients can call its public methods
            return ApkDownLoadService.this;
        }
    }

    /**
     * Created while the service is constructed on the main thread, so each case may touch
     * notifications and show toasts; msg.what holds the status code and arg1 the percent.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case -1:
                    Toast.makeText(getApplicationContext(), getString(R.string.downloading_and_wait), Toast.LENGTH_SHORT).show();
                    break;

                case 1:
                    try {
                        // Integer division truncates the size: 5,500,000 bytes gives 5371 KB, then
                        // 5, so the title reads (5MB)... followed by the percent.
                        notificationBuilder.setContentTitle(getString(R.string.download_apk_update) + "(" + totalBytes / 1024 / 1024 + "MB)...  " + msg.arg1 + "%");
                        notificationBuilder.setProgress(100, msg.arg1, false);
                        notification = notificationBuilder.build();
                        // Calling startForeground again with the same id replaces the shown
                        // progress notice rather than adding another.
                        startForeground(notificationId, notificationBuilder.build());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    try {
                        stopForeground(true);
                        cancelNotification(notificationId);
                        // From Android O a notification needs a channel, and this one shares the
                        // channel id of the progress notice.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            channel = new NotificationChannel("Buddha_Download", "Buddha_Download", NotificationManager.IMPORTANCE_DEFAULT);
                            channel.setDescription("");
                            notificationManager.createNotificationChannel(channel);
                        }
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(ApkDownLoadService.this, "Buddha_Download");
                        builder.setWhen(System.currentTimeMillis())
                                .setPriority(0)
                                .setContentTitle(getString(R.string.download_apk_update_complete))
                                .setContentText(getString(R.string.download_apk_install))
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setOngoing(false);
                        if (!TextUtils.isEmpty(downloadedFilePath)) {

                            Intent installIntent = createInstallIntent(ApkDownLoadService.this, downloadedFilePath);
                            // FLAG_ONE_SHOT lets the pending intent that opens the installer fire
                            // only once.
                            builder.setContentIntent(PendingIntent.getActivity(ApkDownLoadService.this, 1, installIntent, PendingIntent.FLAG_ONE_SHOT));
                        }
                        // Posted under id 189, apart from the progress id, so it stays after the
                        // progress notice is cancelled and the service stops.
                        notificationManager.notify(189, builder.build());

                        // Stopping the service runs onDestroy, which drops the foreground state
                        // again.
                        stopService(new Intent(ApkDownLoadService.this, ApkDownLoadService.class));
                        LogUtil.getInstance().logDebug("handleMessage", "下载完成: ");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    // the download broke off: the user is told and the progress and the service end
                    stopForeground(true);
                    cancelNotification(notificationId);
                    Toast.makeText(getApplicationContext(), getString(R.string.download_bad), Toast.LENGTH_SHORT).show();
                    stopSelf();
                    break;
            }
        }

    };

    /**
     * The thread starts before the notification is built, but its messages are handled on the main
     * thread only after this call returns, so notificationBuilder already exists when case 1 runs.
     */
    public void startDownload() {
        startDownloadThread(downloadUrl);
        showForegroundNotification();
    }

    private void startDownloadThread(final String url) {
        new Thread(new Runnable() {

            @Override
            public void run() {

                InputStream is=null;
                FileOutputStream fos = null;
                try {
                    // A null or non-http(s) address ends the thread before any message is sent.
                    if (!URLUtil.isNetworkUrl(url)){
                        return;
                    }
                    // Config.url maps the address before the connection opens; connecting may take
                    // up to 20 seconds.
                    URL myUrl = new URL(Config.url(url));
                    HttpURLConnection conn = (HttpURLConnection) myUrl.openConnection();
                    conn.setConnectTimeout(20000);
                    conn.connect();
                    is = conn.getInputStream();
                    totalBytes=conn.getContentLength();

                    if (is == null) {
                        throw new RuntimeException("stream is null");
                    }

                    File myFile = null;
                    // The requested folder is created if missing; when none is given or it still
                    // does not exist, the file goes to a download folder on external storage.
                    if (!TextUtils.isEmpty(savePath)) {
                        try {
                            myFile = new File(savePath);
                            if (!myFile.exists()) {
                                myFile.mkdirs();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (myFile == null || !myFile.exists()) {
                        myFile = new File(Environment.getExternalStorageDirectory().toString() + "/" + "download");
                    }

                    if (!myFile.exists()) {
                        myFile.mkdirs();
                    }
                    // createTempFile puts random characters between the prefix and .apk, so
                    // repeated downloads write separate files.
                    File tempFile = File.createTempFile(fileNamePrefix, "." + fileExtension, myFile);
                    downloadedFilePath = tempFile.getAbsolutePath();
                    fos = new FileOutputStream(tempFile);
                    byte[] buf = new byte[1024];
                    int ch = -1;
                    int count = 0;
                    // Code -1 only shows a toast asking the user to wait.
                    sendProgressMessage(-1,0);
                    while ((ch = is.read(buf)) != -1) {
                        fos.write(buf, 0, ch);
                        count += ch;
                        // Multiplying by 1.0f keeps count*100 from overflowing an int; 300,000 of
                        // 1,000,000 bytes gives 30, and with an unknown length the percent stays
                        // 0, so no progress is sent.
                        int currentPercent = totalBytes > 0 ? (int)((count * 1.0f / totalBytes) * 100) : 0;
                        LogUtil.getInstance().logDebug("handleMessage", "下载中: "+currentPercent);
                        // An update goes out only when the percent exceeds the last sent one by
                        // more than two: starting from 0, the first is at 3 and the next at 6 or
                        // above, which keeps notification rebuilds few.
                        if (currentPercent > lastReportedPercent + 2) {
                            sendProgressMessage(1,currentPercent);
                            lastReportedPercent = currentPercent;
                        }

                    }

                    // An unknown length (-1) counts as success whenever the stream ends; otherwise
                    // the byte count must match, so a stream that stops at 900,000 of 1,000,000
                    // bytes reports code 3.
                    if (totalBytes <= 0 || count==totalBytes){
                        sendProgressMessage(2,100);
                    } else {
                        sendProgressMessage(3,0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    sendProgressMessage(3,0);
                }finally {
                    try {
                        if (fos!=null &&is!=null){
                        fos.close();
                        is.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * The first argument is the status code the Handler switches on, not a percent.
     */
    private void sendProgressMessage(int progress,int arg) {
        Message msg = new Message();
        msg.what = progress;
        msg.arg1 = arg;
        handler.sendMessage(msg);
    }

    private void showForegroundNotification() {
        try {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Minimal importance, with sound, lights and vibration off, keeps the progress
                // notice silent from Android O on.
                channel = new NotificationChannel("Buddha_Download", "Buddha_Download", NotificationManager.IMPORTANCE_MIN);
                channel.setDescription("");
                channel.enableVibration(false);
                channel.enableLights(false);
                channel.setVibrationPattern(new long[]{0});
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
            notificationBuilder = new NotificationCompat.Builder(this, "Buddha_Download");
            notificationBuilder.setWhen(System.currentTimeMillis())
                    .setPriority(-1)
                    .setProgress(100,0,false)
                    .setContentTitle(getString(R.string.download_apk_update))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(false);
            notification = notificationBuilder.build();

            // Running in the foreground with this notice makes the system less likely to stop the
            // service while the download is in progress.
            startForeground(notificationId, notification);
        }catch (Exception e){
           e.printStackTrace();
        }

    }

    public void cancelNotification(int notificationId) {
        if (notification != null) {
            notificationManager.cancel(notificationId);
        }
    }

    public  Intent createInstallIntent(Context context,String filePath) {
        LogUtil.getInstance().logDebug("installApk", "installApk: "+filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "aofo.wnl.fileprovider", apkFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        return intent;
    }
}
