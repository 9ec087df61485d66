/*
 * Lets the user choose a picture from the camera or the gallery through a two-button dialog, and
 * keeps the result in one fixed temp file that can then be uploaded in the background. The dialog
 * buttons start the camera or gallery activity through the host activity, which must pass its
 * results to onActivityResult here. That method processes the file and gives its path to the
 * optional PhotoCameraPView listener. uploadImage sends the bytes at picturePath through the
 * UpImage task, and the outcome reaches the optional UploadImagePView listener on the UI thread.
 */
package britenex.buddha.dynamics.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.dynamics.view.PhotoCameraPView;
import britenex.buddha.dynamics.view.UploadImagePView;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.view.MasterImageDialog;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class PhotoCameraPresenter extends BasePresenter {
    private Context context;
    /**
     * Stays empty until initDialog sets it during construction. After that every capture, pick and
     * upload uses the same path, so each new picture overwrites the previous one.
     */
    String picturePath = "";
    MasterImageDialog imageDialog;
    private UploadImagePView uploadImageView;
    PhotoCameraPView photoCameraView;
    /**
     * Holds the last upload started by uploadImage so that cancel can stop it. A second upload
     * replaces this reference without stopping the first.
     */
    private AsyncTask<String, String, String> upImageTask;
    /**
     * These request codes tell the two activity results apart in onActivityResult, so they must
     * differ from any other request code the host activity uses.
     */
    private static final int cameraRequestCode = 3;
    private static final int pickRequestCode = 4;
    private Activity activity;

    /**
     * 返回结果前是否先把图片保存到 picturePath
     */
    private boolean needSave = true;

    /**
     * Stores context and activity before calling initDialog, because the dialog and its camera and
     * gallery actions need the activity.
     */
    public PhotoCameraPresenter(Context context, Activity activity, String Title01, String Title02) {
        super(context);
        this.context = context;
        this.activity = activity;
        initDialog(Title01, Title02);
    }

    public PhotoCameraPresenter(Context context, Activity activity) {
        this(context, activity, context.getString(R.string.takeInPicture),
                context.getString(R.string.photography));
    }

    public void showDialog() {
        imageDialog.show();
    }

    /**
     * The task reads whatever is at picturePath when it runs, so call this only after a photo
     * result has been delivered. Each call runs the task on a newly created cached thread pool.
     */
    public void uploadImage() {
        upImageTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(),
                picturePath);
    }

    private boolean isBusy = false;

    /**
     * Cancels the running upload and allows its thread to be interrupted. A cancelled AsyncTask
     * does not run onPostExecute, so uploadImageView gets no result for that upload.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (upImageTask != null) {
            upImageTask.cancel(true);
            upImageTask = null;
        }
    }

    private void initDialog(String Title01, String Title02) {
        picturePath = PathUtil.getTempPath() + "/picture.jpg";
        imageDialog = new MasterImageDialog(activity, Title01, Title02);
        imageDialog.setClickListener(new MasterImageDialog.OnClickListener() {
            @Override
            public void onPhotoClick() {
                openCamera();
            }

            @Override
            public void onAlbumsClick() {
                openGallery();
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    final void openCamera() {
        Intent cameraIntent = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Runs only while external storage is mounted. EXTRA_OUTPUT makes the camera app write the
        // full image to picturePath rather than return it in the result Intent, so
        // onActivityResult checks the file and not the data.
        if (isSdCardMounted()) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Utils.getFileUri(context, new File(picturePath)));
            activity.startActivityForResult(cameraIntent, cameraRequestCode);
        } else {
            Toast.makeText(context, context.getString(R.string.not_found_sdcard),
                    Toast.LENGTH_LONG).show();
        }

    }

    final void openGallery() {
        Intent albumIntent=new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(albumIntent, pickRequestCode);
    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Decodes the image behind the content URI, writes it to picturePath as JPEG at quality 80 and
     * returns the bitmap. On any failure it reports a failed result to photoCameraView and returns
     * null.
     */
    private Bitmap saveBitmap(Uri pickImage) {
        Bitmap bmHeadPic = null;
        try {
            bmHeadPic = MediaStore.Images.Media.getBitmap(
                    context.getContentResolver(), pickImage);
            FileOutputStream fOut = new FileOutputStream(picturePath);
            bmHeadPic.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
            fOut.flush();
            fOut.close();

        } catch (Exception e) {
            e.printStackTrace();
            if (photoCameraView != null) {
                photoCameraView.onPhotoResult(picturePath, false, false);
            }
            bmHeadPic = null;
        }
        return bmHeadPic;
    }

    /**
     * Ignores results that are not RESULT_OK and any unknown request code. A camera result (code
     * 3) reports success only if picturePath exists. A gallery result (code 4) needs a non-null
     * data Intent, whose URI is compressed into picturePath. Both cases report the same fixed
     * path.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case cameraRequestCode:
                    File file = new File(picturePath);
                    if (file.exists()) {
                        // When needSave is set, the camera file is decoded and passed to
                        // ChatUtil.saveBitmap under the same path before the listener is told.
                        if (needSave) {
                            Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                            ChatUtil.saveBitmap(bitmap, picturePath);
                        }
                        if (photoCameraView != null) {
                            photoCameraView.onPhotoResult(picturePath, true, false);
                        }
                    }
                    break;
                case pickRequestCode:
                    if (data != null) {
                        if (needSave) {
                            BitmapUtil.compressToFile(context, data.getData(), picturePath, 50);
                        }
                        if (photoCameraView != null) {
                            photoCameraView.onPhotoResult(picturePath, true, false);
                        }
                    }
                    break;
            }

        }
    }

    /**
     * Runs upload on a worker thread and handleResult on the UI thread. successMsg and errorMsg
     * carry the message text from the first to the second.
     */
    public class UpImage extends AsyncTask<String, String, String> {
        String successMsg = "";
        String errorMsg = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            return upload(params);
        }

        @Override
        protected void onPostExecute(String msg) {
            handleResult(msg);
        }

        /**
         * Returns a status string: 10001 when the JSON field succeed is true and 10002 when it is
         * false. It returns 10003 when there is no response and 10004 on any exception, including
         * a response that lacks succeed or msg. The server's msg, or a local error string, goes
         * into successMsg or errorMsg.
         */
        protected String upload(String... params) {
            String sendStatus = "";
            try {
                boolean succeed = false;
                byte[] input = Utils.readFileBytes(params[0]);
                String fileType = FileUtil.getFileExtension(params[0]);
                String url = "https://resx.upload.example:9010/?t=14&id="
                        + MainApplication.sessionId + "&f="
                        + fileType;
                String result = Http.httpImgUrlConnection(url, input, false);
                if (result != null) {
                    JSONObject object = new JSONObject(result);
                    succeed = object.getBoolean("succeed");
                    String msg = object.getString("msg");
                    if (succeed) {
                        sendStatus = "10001";
                        successMsg = msg;
                    } else {
                        errorMsg = msg;
                        sendStatus = "10002";
                    }
                } else {
                    sendStatus = "10003";
                    errorMsg = context.getString(R.string.no_data_error);
                }
            } catch (Exception e) {
                sendStatus = "10004";
                errorMsg = context.getString(R.string.no_data_error_service);
                ExCatch.catchException(e);
            }
            return sendStatus;
        }

        /**
         * Only a status containing 10001 counts as success. Anything else, including an empty
         * string, reports failure with errorMsg. Exceptions thrown by the listener are caught here
         * and passed to ExCatch.
         */
        protected void handleResult(String sendStatus) {
            super.onPostExecute(sendStatus);
            try {
                if (sendStatus.contains("10001")) {
                    if (uploadImageView != null) {
                        uploadImageView.onUploadResult(true, successMsg, "");
                    }
                } else {
                    if (uploadImageView != null) {
                        uploadImageView.onUploadResult(false, "", errorMsg);
                    }
                }
            } catch (Exception e) {
                ExCatch.catchException(e);
            }
        }
    }

    public UploadImagePView getUploadImageView() {
        return uploadImageView;
    }

    public void setUploadImageView(UploadImagePView uploadImageView) {
        this.uploadImageView = uploadImageView;
    }

    public PhotoCameraPView getPhotoCameraView() {
        return photoCameraView;
    }

    public void setPhotoCameraView(PhotoCameraPView photoCameraView) {
        this.photoCameraView = photoCameraView;
    }
}
