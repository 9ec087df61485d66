/*
 * Checks a remote text file for a newer app build, downloads the package on a background thread,
 * shows progress in a dialog and then launches the installer. checkVersion reads the local version
 * through getVersionName and the server values through fetchUpdateInfo, then returns 0, 1 or 2.
 * startDownload runs downloadFile on a new thread, and that thread reports only through
 * sendMessage codes. The Handler turns those codes into dialog updates, toasts or installApk on
 * its own thread. The download loop and the dialog's close button share keepDownloading, and
 * progress updates are skipped while progressDialog is null.
 */
package britenex.buddha.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.webkit.URLUtil;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.config.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * serverVersionCode, serverVersionName and updateContent are static, so the values from the most
 * recent fetchUpdateInfo in any instance are seen by all instances. The other fields belong to one
 * download.
 */
public class AutoUpdate {
   /*内容如下：
        1
        1.0.0.1
        升级提示1



     当前是1，服务器是2，升级提示1
     当前是1，1.0,1，升级提示2*/
    //新版本的versionCode
    private static int serverVersionCode = 0;
    //当前版本的versionCode
    private int localVersionCode = 0;
    //新版本升级提示
    public static String updateContent = "";
    //新版本的versionName
    public static String serverVersionName = "";
    //当前版本的versionName
    private String localVersionName = "";
    private String downloadUrl = "";    //安装包下载地址

    //存放 安装包的路径
    private String filePath = "";

    private static final String TAG = "AutoUpdate";

    private String fileExtension = "";   // 下载安装包的后缀名
    private String fileName = "";        // 下载安装包的名称

    //手机外部存储的路径
    private File downloadDir = null;    //手机外部存储的路径

    int contentLength;  //下载内容大小
    Context context;
    File apkFile = null;  //安装包
    int downloadedSize; //已下载内容长度
    DownLoadProgressDialog progressDialog;
    /**
     * The progress dialog's close button clears this flag. downloadFile checks it after each chunk
     * and then reports cancellation instead of completion.
     */
    Boolean keepDownloading = true;
    /**
     * Set by startDownload and cleared in downloadFile's finally block, whatever way the download
     * ends.
     */
    public boolean downloading = false;

    public AutoUpdate(Context context) {
        this.context = context;
    }

    /**
     * Returns 0 when the installed versionCode is not below the server's. Otherwise it compares
     * the single character at index 2 of both version names: equal gives 1 and different gives 2.
     * For example, local 1.2.0 against server 1.2.5 gives 1, and against 1.3.0 gives 2. It makes a
     * blocking network request, so it cannot run on the main thread.
     */
    public int checkVersion() {
        // getVersionName also stores localVersionCode, so it has to run before the comparison
        // below.
        localVersionName = getVersionName(context);
        fetchUpdateInfo();

        //serverVersionCode需从服务器上获取
        if (localVersionCode < serverVersionCode) {
            // regionMatches returns false when index 2 is past the end of either string, so a
            // one-character name such as "1" leads to 2.
            if (localVersionName.regionMatches(2, serverVersionName, 2, 1)) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return 0;
        }
    }

    /**
     * Reads the package's own PackageInfo, keeps its versionCode in localVersionCode as a side
     * effect and returns versionName. If the lookup fails it returns null and leaves
     * localVersionCode unchanged.
     */
    public String getVersionName(Context context) {

        // 获取packagemanager的实例
        String versionName = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是你当前类的
            // 包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            localVersionCode = packInfo.versionCode;
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;

    }

    public int fetchUpdateInfo() {
        // Cleared first so that repeated checks do not pile old notes onto new ones.
        updateContent = "";
        HttpURLConnection conn = null;
        int i = 0;
        try {
            URL url = new URL(Config.url("https://media.update.example/Media/apk/android_fl.txt"));

            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            // The text is decoded as GB2312, so non-ASCII update notes read correctly only if the
            // file is saved in that encoding.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, "GB2312"));
            String nextLine;

            while ((nextLine = bufferedReader.readLine()) != null) {
                if (i == 0) {
                    serverVersionCode = Integer.parseInt(nextLine);
                } else if (i == 1) {
                    serverVersionName = "" + nextLine;
                } else {
                    updateContent += nextLine + "\n";
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // Runs after both success and failure, so the connection is released either way.
                conn.disconnect();
            }
        }
        return i;
    }

    /**
     * 下载apk，写入SDK
     */
    public void startDownload(final String theUrl) {

        // 获取文件后缀名
        fileExtension = "http://media.update.example/Media/apk/app_fl.apk".substring("http://media.update.example/Media/apk/app_fl.apk".lastIndexOf(".") + 1, "http://media.update.example/Media/apk/app_fl.apk".length()).toLowerCase();
        // Name and extension are cut from a fixed package address, not from theUrl. The text after
        // the last dot gives "apk", and the text between the last slash and the last dot gives the
        // name. downloadFile uses them as the temp file's prefix and suffix.
        fileName = "http://media.update.example/Media/apk/app_fl.apk".substring("http://media.update.example/Media/apk/app_fl.apk".lastIndexOf("/") + 1, "http://media.update.example/Media/apk/app_fl.apk".lastIndexOf("."));
        downloading = true;
        if (theUrl.equals(downloadUrl)) {
            downloadFile(theUrl);
        }

        downloadUrl = theUrl;
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                downloadFile(theUrl);
            }
        };
        // The network and file work run on their own thread. All visible effects go back through
        // handler.
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Streams theUrl in 1 KB chunks into a new temp file in external storage's download folder. It
     * reports through sendMessage: 0 once the file is open, 1 after each chunk, then 2 if not
     * cancelled or 4 if cancelled. It sends 3 when storage is not mounted. A URL that is not a
     * network URL does nothing except clear downloading.
     */
    private void downloadFile(String theUrl) {
        FileOutputStream fos = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            if (URLUtil.isNetworkUrl(theUrl)) {
                URL url = new URL(Config.url(theUrl));
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                conn.setConnectTimeout(20 * 1000);
                is = conn.getInputStream();
                // getContentLength gives -1 when the server sends no length. In that case the
                // equality check in the loop never matches, and reading runs until the stream
                // ends.
                contentLength = conn.getContentLength();
                if (is == null) {
                    throw new RuntimeException("stream is null");
                }
                String sdCardExist = Environment.getExternalStorageState(); //判断 SDCard 是否存在
                if (sdCardExist.equals(Environment.MEDIA_MOUNTED)) {
                    //获取外部存储的路径
                    downloadDir = new File(Environment.getExternalStorageDirectory().toString() + "/download");
                    if (!downloadDir.exists()) {
                        downloadDir.mkdirs();
                    }

                } else {
                    sendMessage(3);
                    return;
                }

                // 创建文件
                apkFile = File.createTempFile(fileName, "." + fileExtension, downloadDir);
                // Kept so that deleteDownloadedFile can remove this file when the user cancels.
                filePath = apkFile.getAbsolutePath();
                fos = new FileOutputStream(apkFile);
                byte[] buff = new byte[1024];
                int readSize;
                downloadedSize = 0;
                // Code 0 makes the handler set the dialog's total before any progress arrives.
                sendMessage(0);
                while ((readSize = is.read(buff)) > 0) {
                    fos.write(buff, 0, readSize);
                    downloadedSize += readSize;
                    // One message is sent per chunk, so a 10 MB file queues about 10,240 progress
                    // updates.
                    sendMessage(1);
                    if (downloadedSize == contentLength) {
                        // Once every byte has arrived, progress messages still waiting in the
                        // queue are dropped, because the finish message follows.
                        handler.removeMessages(1);
                        break;
                    }
                    if (!keepDownloading) {
                        break;
                    }
                }
                // keepDownloading alone picks the outcome: 2 leads to installation, and 4 leads to
                // a cancellation toast.
                if (keepDownloading) {
                    sendMessage(2);
                } else {
                    sendMessage(4);
                }

                is.close();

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
            downloading = false;
        }

    }

    /**
     * Creates the dialog that the handler updates. Its single button cancels by clearing
     * keepDownloading and deleting the partial file. Cancelable is set to false, so the back key
     * cannot hide the dialog without stopping the download.
     */
    public void showProgressDialog() {
        progressDialog = new DownLoadProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.please_wait_download));
        progressDialog.setButton(context.getString(R.string.gx_start_dialog_close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                keepDownloading = false;
                deleteDownloadedFile();
                dialog.cancel();
            }
        });
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs AutoUpdate, and that thread needs one. handleMessage runs there and reads
     * downloadedSize and contentLength as written by the download thread. The codes are 0 start, 1
     * progress, 2 done, 3 no storage, 4 cancelled and 5 type error.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 1:
                        if (progressDialog != null) {
                            progressDialog.setDownloadedSize(downloadedSize);
                        }
                        break;
                    case 0:
                        if (progressDialog != null) {
                            progressDialog.setTotalSize(contentLength);
                        }
                        if (progressDialog != null) {
                            progressDialog.setDownloadedSize(downloadedSize);
                        }
                        break;
                    case 2:
                        // The installer is launched before the dialog is closed.
                        installApk(apkFile);
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        break;
                    case 3:
                        Toast.makeText(context, context.getString(R.string.please_confirm_sdcard_exit), Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        Toast.makeText(context, context.getString(R.string.already_cancel_download_apk), Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Toast.makeText(context, context.getString(R.string.down_type_error), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Only the code in what is sent. The handler reads the shared fields for the numbers.
     */
    private void sendMessage(int msg) {
        Message message = new Message();
        message.what = msg;
        handler.sendMessage(message);
    }

    public void deleteDownloadedFile() {
        //删除已下载的安装包
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    private String getMimeType(File file) {
        String type;
        String fName = file.getName();
        String suffix = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
        if (suffix.equals("m4a") || suffix.equals("mp3") || suffix.equals("mid") || suffix.equals("xmf")
                || suffix.equals("ogg") || suffix.equals("wav")) {
            type = "audio";
        } else if (suffix.equals("3gp") || suffix.equals("mp4")) {
            type = "video";
        } else if (suffix.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*";
        }
        if (!suffix.equals("apk"))
            type += "/*";
        return type;
    }

    //打开下载完成的安装包
    private void installApk(File file) {
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        String type = getMimeType(file);
        //执行的意图类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(context, "aofo.wnl.fileprovider", file);
            // NEW_TASK is needed because the context used to start the activity may not be an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, type);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), type);
        }
        context.startActivity(intent);
    }
}
