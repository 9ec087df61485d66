/*
 * Shows a text file inside a movable panel. The factory stores the panel and the file path, and
 * onViewCreated puts the panel into width/height mode, starts a background read and wires touch
 * forwarding. The read task finds the file's encoding, loads the text and turns line breaks into
 * <br>. Back on the main thread it loads that into the WebView under a fixed style and sets the
 * panel to half-screen. Three images close the panel, make it full screen or copy the file to the
 * download folder, and onDestroyView cancels the read and tears down the WebView.
 */
package britenex.buddha.gongxiu.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.view.MoveFrameLayout;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

public class GXFileCatFragment extends BaseFragment {

    /**
     * Set only through newInstance. enableViewWHMode, onViewClicked, both touch listeners and the
     * read task's result step all call it.
     */
    MoveFrameLayout moveLayout;
    private String filePath;
    private AsyncTask readTask;

    /**
     * Prepended to the file's HTML so every element renders at 20px with a 30px line height in
     * black.
     */
    private static final String CSS_STYLE = "<style>" + "* {font-size:20px;line-height:30px;color:#000000;}"
            + "</style>";

    @Bind(R.id.gxfilecat_webview) WebView mGxfilecatWebview;
    @Bind(R.id.gxfilecat_lt) ImageView mGxfilecatLt;
    @Bind(R.id.gxfilecat_rt) ImageView mGxfilecatRt;
    @Bind(R.id.gxfilecat_lb) ImageView mGxfilecatLb;
    @Bind(R.id.gxfilecat_rb) ImageView mGxfilecatRb;
    @Bind(R.id.gxfilecat_mv) ImageView mGxfilecatMv;

    public static GXFileCatFragment newInstance(MoveFrameLayout moveLayout, String filePath) {
        GXFileCatFragment fragment = new GXFileCatFragment();
        fragment.moveLayout = moveLayout;
        fragment.filePath = filePath;
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = ViewGroup.inflate(getContext(), R.layout.layout_gxfilecat, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The panel mode is set before the read starts; the read's result later resizes the same
        // panel to half-screen.
        enableViewWHMode();
        startReadFile();
        setTouchListeners();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so showContent never
        // touches the WebView once it is destroyed and nulled below. Teardown errors go to ExCatch
        // instead of propagating.
        try {
            if (readTask != null) {
                readTask.cancel(true);
                readTask = null;
            }
            if (mGxfilecatWebview != null) {
                mGxfilecatWebview.reload();
                mGxfilecatWebview.removeAllViews();
                mGxfilecatWebview.destroy();
                mGxfilecatWebview = null;
            }
            ButterKnife.unbind(this);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    private void setTouchListeners() {
        mGxfilecatRb.setOnTouchListener(new GXFileCatFragmentRbTouchListener(this));
        mGxfilecatMv.setOnTouchListener(new GXFileCatFragmentMvTouchListener(this));
    }

    private void startReadFile() {
        // Each call runs the task on a newly created cached thread pool rather than the default
        // serial executor.
        readTask = new ReadFileData().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void enableViewWHMode() {
        moveLayout.setIsViewWH(true);
    }

    @OnClick({ R.id.gxfilecat_lt, R.id.gxfilecat_lb, R.id.gxfilecat_rt }) public void onViewClicked(View view) {
        // The click is handled by id. mGxfilecatLt hides the whole panel, mGxfilecatRt makes it
        // full screen, and mGxfilecatLb copies the file into the download folder; any other id
        // does nothing.
        int viewID = view.getId();
        if (viewID != R.id.gxfilecat_lt) {
            if (viewID != R.id.gxfilecat_rt) {
                if (viewID == R.id.gxfilecat_lb) {
                    // The copy runs only when Common.isNetworkAvailable reports a network;
                    // otherwise a toast says there is none.
                    if (Common.isNetworkAvailable(getContext())) {
                        String fileName = FileUtil.getFileName(filePath, true);
                        // A file with the same name already in the download folder blocks the
                        // copy, so a second click only shows the already-downloaded toast.
                        boolean alreadyDownload = FileUtil.isFileExists(PathUtil.getDownloadOtherPath(), fileName);
                        // 已下载
                        if (alreadyDownload) {
                            Toast.makeText(getContext(), getString(R.string.download_file_already), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            // 复制文件
                            FileUtil.copyFile(filePath, PathUtil.getDownloadOtherPath() + FileUtil.getFileName(filePath, true));
                            Toast.makeText(getContext(), getString(R.string.download_complete), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // 全屏
                moveLayout.setFullScreen();
            }
        } else {
            // 关闭经文
            moveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * fileContent holds the encoding name from FileUtil.getEncoding, which becomes the WebView
     * charset. htmlContent holds the file text that becomes the page body.
     */
    private class ReadFileData extends AsyncTask<Void, Void, Void> {
        /**
         * 文件编码
         */
        private String fileContent = "";
        /**
         * 内嵌网页标签
         */
        private String htmlContent = "";

        @Override protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override protected Void doInBackground(Void... params) {
            try {
                fileContent = FileUtil.getEncoding(filePath);
                htmlContent = FileUtil.readText(filePath);
                // For example, the text "line1\nline2" becomes "line1<br>line2"; without this,
                // HTML would fold the newline into a space.
                htmlContent = htmlContent.replace("\n", "<br>");
            } catch (Exception ex) {
                // The error is only reported, so the task still completes and the result step
                // loads whatever the fields hold.
                ExCatch.handle(ex);
            }
            return null;
        }

        /**
         * This runs on the main thread after doInBackground, so it may touch the WebView and the
         * panel.
         */
        @Override protected void onPostExecute(Void result) {
            showContent(result);
        }

        protected void showContent(Void result) {
            try {
                // 设置成透明背景
                mGxfilecatWebview.setBackgroundColor(0);
                // 加载数据
                mGxfilecatWebview.loadDataWithBaseURL(null, CSS_STYLE + htmlContent, "text/html", fileContent, null);
                // 设置半屏显示
                moveLayout.setHalfScreen();
                // The panel is made half-screen first and then aligned with argument 8, which
                // MoveFrameLayout interprets. An error from any step goes to ExCatch.
                moveLayout.alignTo(8);
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }
}
