package britenex.buddha.update;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress of an update download: a bar of the kilobytes received out of the file's size.
 */
public class DownLoadProgressDialog extends ProgressDialog {

    public DownLoadProgressDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setProgressNumberFormat("%1d/%2d KB");
    }

    /**
     * The file's size in bytes.
     */
    public void setTotalSize(int bytes) {
        setMax(Math.max(1, bytes / 1024));
    }

    /**
     * The bytes received so far.
     */
    public void setDownloadedSize(int bytes) {
        setProgress(bytes / 1024);
    }
}
