/*
 * Drives a file picker rooted at external storage that lists only folders and .txt files. A stack
 * of FileData entries records where the user is, seeded with the storage root; callers add entries
 * with pushFileData and remove them with popDir. confirmSelection and goBack read the stack and
 * either finish the Activity or start an OpenFileDir task. That task scans a folder on a
 * background thread, then on the main thread refills fileList in place and calls
 * view.onDataChanged, so whoever holds the list from getFileList sees the new rows.
 */
package britenex.buddha.filemanage.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import britenex.buddha.entity.FileData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.filemanage.interf.IBeanFileCatManagePresenter;
import britenex.buddha.filemanage.interf.IFileCatManagePresenter;
import britenex.buddha.filemanage.interf.IViewFileCatManagePresenter;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FileUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 文件类型管理Presener 默认指定在SDcard上选择文件
 */
public class FileCatManagePresenter implements IBeanFileCatManagePresenter, IFileCatManagePresenter {
    private static final String TAG = "FileCatManagePresenter";
    private Context context;
    private IViewFileCatManagePresenter view;
    private List<FileData> fileList;
    /**
     * The constructor seeds it with the storage root; confirmSelection acts on the top entry and
     * goBack loads the one beneath it.
     */
    private List<FileData> dirStack;
    private AsyncTask loadTask;
    FileUtil fileUtil;

    private FileCatManagePresenter() {

    }

    public FileCatManagePresenter(Context context, IViewFileCatManagePresenter view) {
        super();
        try {
            this.context = context;
            this.view = view;
            this.fileUtil = new FileUtil();
            this.fileList = new ArrayList<FileData>();
            this.dirStack = new ArrayList<FileData>();
            String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The root is pushed marked as a folder with empty name, time and extra fields, so the
            // first confirmSelection lists the storage root.
            dirStack.add(new FileData("", sdDir, "", "", false));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 确定选择,若是文件则返回，若是文件夹则读取该文件夹下的所有txt文件
     */
    @SuppressWarnings("unchecked")
    @Override
    public void confirmSelection() {
        try {
            FileData data = null;
            data = dirStack.get(dirStack.size() - 1);
            if (data.isFile()) {
                // 返回
                ((Activity) context).setResult(Activity.RESULT_OK,
                        new Intent().putExtra("NORMAL_DATA", data.getFilePath()));
                view.onExit();
            } else {
                // Each load creates a fresh cached thread pool and passes the folder path as the
                // task's only parameter.
                loadTask = new OpenFileDir().executeOnExecutor(Executors.newCachedThreadPool(),
                        new String[]{data.getFilePath()});
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void goBack() {
        try {
            FileData data;
            if (dirStack.size() == 1) {// 栈底
                view.onExit();
            } else {
                // Loads the entry beneath the top without removing anything; taking the top off is
                // left to popDir.
                data = dirStack.get(dirStack.size() - 2);
                // 扫描该目录
                loadTask = new OpenFileDir().executeOnExecutor(Executors.newCachedThreadPool(),
                        new String[]{data.getFilePath()});
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public List<FileData> getFileList() {
        return fileList;
    }

    @Override
    public void cancelLoading() {
        try {
            if (loadTask != null) {
                // true allows the running scan to be interrupted; a cancelled AsyncTask skips
                // onPostExecute, so fileList and the view keep their previous contents.
                loadTask.cancel(true);
                loadTask = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 文件入栈
     */
    @Override
    public void pushFileData(FileData filePath) {
        try {
            dirStack.add(filePath);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void popDir() {
        try {
            if (dirStack.size() != 0) {
                dirStack.remove(dirStack.size() - 1);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 获取父文件夹下所有的子文件夹和txt文件
     */
    private File[] listTxtFiles(File folder) {
        File[] files = null;
        try {
            // Folders always pass; other entries pass only when FileUtil reports the extension as
            // exactly ".txt", dot included. listFiles yields null when the folder cannot be read,
            // and that null is returned.
            files = folder.listFiles(new FileFilter() {

                @Override
                public boolean accept(File pathname) {
                    if (pathname.isDirectory()) {
                        return true;
                    } else {
                        boolean ret;
                        String extension = fileUtil.getFileExtension(pathname.getAbsolutePath());
                        if (!TextUtils.isEmpty(extension) && ".txt".equals(extension)) {// txt
                            ret = true;
                        } else {// 其他
                            ret = false;
                        }
                        return ret;
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return files;
    }

    /**
     * 后台打开文件夹
     */
    private class OpenFileDir extends AsyncTask {
        private List<FileData> result;

        @Override
        protected Object doInBackground(Object[] parms) {
            // Runs on a background thread; the raw AsyncTask hands the path array over as
            // Object[], which is cast back here.
            return loadFiles((String[]) parms);
        }

        @Override
        protected void onPostExecute(Object o) {
            updateFileList((List) o);
        }

        /**
         * 后台扫描指定目录,获取其中的文件夹和txt文件
         *
         * @param params path
         */
        protected List<FileData> loadFiles(String... params) {
            result = new ArrayList<>();
            try {
                if (!TextUtils.isEmpty(params[0])) {
                    File folder = new File(params[0]);
                    if (folder.isDirectory()) {
                        File[] files = listTxtFiles(folder);
                        // If listTxtFiles returned null, this loop throws, ExCatch handles it, and
                        // an empty list is returned.
                        for (int i = 0; i < files.length; i++) {
                            File file = files[i];
                            String showingName = fileUtil.getFileName(file.getAbsolutePath(), true);
                            // 文件上次修改时间
                            String time = new DateUtil().formatMillis(file.lastModified(), DateUtil.slashMinuteFormat);
                            String misc = null;
                            if (file.isDirectory()) {// 文件夹,将内部的文件数传送给相关对象，
                                // A folder's extra field holds how many subfolders and .txt files
                                // it contains, 0 when it cannot be listed; a folder with two .txt
                                // files and one subfolder stores "3".
                                File[] children = listTxtFiles(file);
                                misc = "" + (children == null ? 0 : children.length);
                                result.add(new FileData(showingName, file.getAbsolutePath(), time, misc, false));
                            } else {// 文件，传送文件大小
                                misc = "" + fileUtil.getFileSize(file.getAbsolutePath());
                                // Files go in at index 0 while folders are appended, so files come
                                // first and in reverse listing order: listing a.txt, dir, b.txt
                                // gives b.txt, a.txt, dir.
                                result.add(0,
                                        new FileData(showingName, file.getAbsolutePath(), time, misc,
                                                true));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        /**
         * 更新UI
         */
        protected void updateFileList(List<FileData> list) {
            // AsyncTask's own onPostExecute does nothing; fileList is cleared and refilled rather
            // than replaced so the reference handed out by getFileList stays current.
            super.onPostExecute(list);
            try {
                fileList.clear();
                fileList.addAll(list);
                view.onDataChanged();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

    }

}
