/*
 * Gets a photo from the gallery or the camera and stores it as a JPEG under a given directory. For
 * the gallery, startPickImage launches the picker, and the result Intent is passed to
 * saveImageFromIntent, which decodes the image, writes it and returns the bitmap. For the camera,
 * startCameraCapture stores the target file in the static imagePath and has the camera app write
 * there; compressCapturedImage must come afterwards to re-encode that same file. When the image
 * cannot be obtained, the methods show a toast and return a 1x1 placeholder bitmap instead of
 * null.
 */
package britenex.buddha.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import britenex.buddha.R;

import java.io.File;
import java.io.FileOutputStream;

public class ImageCameraUtil {
    private  static  final  String TAG="ImageCameraUtil";

    //开始进入相册 activity
    public static void startPickImage(Activity act, int REQUEST_PICK_IMAGE) {
        // ACTION_PICK on the external images collection; the chosen item's content Uri comes back
        // as the data of the result Intent, which saveImageFromIntent reads.
        Intent getImgIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        act.startActivityForResult(getImgIntent, REQUEST_PICK_IMAGE);
    }

    //保存进入相册 activity选择的照片
    public static Bitmap saveImageFromIntent(Context context, Intent data, int compressVal, String path, String imageName) {
        Bitmap bitmap = null;
        try {
            // A null Intent gives a 1x1 ARGB_4444 placeholder rather than null, so callers can
            // always use the result.
            if (data == null) {
                Toast.makeText(context, context.getString(R.string.picture_from_alum_not_get), Toast.LENGTH_LONG).show();
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
            } else {
                File dir = new File(path);
                // mkdirs runs only when the directory is missing; if it cannot be created, the
                // image is not read at all.
                if (!dir.exists() && !dir.mkdirs()) {
                    Toast.makeText(context, context.getString(R.string.picture_from_alum_not_get), Toast.LENGTH_SHORT).show();
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
                } else {
                    Uri uri = data.getData();
                    // Any failure while decoding or writing falls through to the catch below.
                    bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                    File file = new File(path, imageName);
                    FileOutputStream out = new FileOutputStream(file);
                    // compressVal is the JPEG quality from 0 to 100. The returned bitmap is the
                    // decoded original, not what was written to the file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, compressVal, out);
                    out.flush();
                    out.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "异常: " + e);
            Toast.makeText(context, context.getString(R.string.picture_from_alum_not_get), Toast.LENGTH_SHORT).show();
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }

        return bitmap ;
    }

    /**
     * Set by startCameraCapture and read by compressCapturedImage; being static, it remembers only
     * the latest capture target.
     */
    private static String imagePath = "" ;
    //开启相机
    public static void startCameraCapture(Activity act, int REQUEST_CAMERA, String path, String imageName) {
        // From Android 6.0 the camera permission is requested at runtime with request code 1.
        // While it is not granted, the method returns without launching, so the caller must call
        // again after the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.CAMERA}, 1);
                return;
            }
        }
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            Toast.makeText(act, act.getString(R.string.not_found_sdcard), Toast.LENGTH_SHORT).show();
        } else {
            Intent intentGet = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && dir.exists()) {
                File targetPictureDir = new File(path,imageName) ;
                // imagePath changes only on this branch, when the camera is actually launched.
                imagePath = targetPictureDir.getAbsolutePath() ;
                // The target file is passed as a Uri from Utils.getFileUri, and the camera app
                // writes the full image to that file.
                intentGet.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getFileUri(act,targetPictureDir));
                act.startActivityForResult(intentGet, REQUEST_CAMERA);

            }else{
                Toast.makeText(act, act.getString(R.string.not_found_sdcard), Toast.LENGTH_LONG).show();
            }
        }
    }

    //压缩照相机选择的图片
    public static Bitmap compressCapturedImage(Context context,int compressVal) {
        Bitmap bitmap ;
        try {
            // Works on whatever file the last startCameraCapture recorded, so it must be called
            // after that capture has finished.
            File file = new File(imagePath);
            if(!file.exists()){
                Toast.makeText(context, context.getString(R.string.picture_not_exit), Toast.LENGTH_SHORT).show();
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
            }else {
                //imagePath为文件地址
                bitmap = BitmapFactory.decodeFile(imagePath);
                // decodeFile returns null for a file it cannot decode; throwing sends that case to
                // the shared placeholder path in the catch.
                if (bitmap == null) {
                    throw new IllegalStateException("decodeFile returned null: " + imagePath);
                }

                //这里做了保存压缩图片替代原图，这里的路径是原图的路径
                //压缩 要用这个压缩的图片
                if (file.exists()) {
                    // The original is deleted before compression, so if compression fails the
                    // captured photo is lost.
                    file.delete();
                }
                // Re-encodes at compressVal quality to the same path, so the file on disk becomes
                // the compressed copy while the returned bitmap stays the decoded original.
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressVal, out);
                out.flush();
                out.close();
            }

        } catch (Exception e) {
            e.printStackTrace();  //压缩失败
            Log.e(TAG, "异常: " + e);
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
            Toast.makeText(context, context.getString(R.string.picture_not_exit), Toast.LENGTH_SHORT).show();

        }
        return bitmap ;
    }


}
