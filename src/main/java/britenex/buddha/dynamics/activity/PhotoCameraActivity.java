/*
 * Gets media for a new post from three sources: the camera, picked pictures and a picked video.
 * Each goes through startActivityForResult and comes back in onActivityResult. Picked files are
 * first copied into the temp folder, and each result is wrapped in a MediasItem. The fromHome flag
 * decides what happens next: either the post editor opens with one item, or the items are posted
 * on EventBus. In both cases the page closes. The camera file path is kept across recreation in
 * the saved state.
 */
package britenex.buddha.dynamics.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a photo or picks pictures or a video for a new post. Opened from the dynamics home
 * ("is_from_dynamic_home") it opens the post editor with the first item; opened from the editor it
 * hands the items back: EventBus 104 with the pictures, 105 with the video. At most
 * "publish_dynamic_photo_number" pictures are taken (9 by default).
 */
public class PhotoCameraActivity extends BaseActivity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_VIDEO = 3;

    private String cameraPath;
    private boolean fromHome;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_camera);
        fromHome = getIntent().getBooleanExtra("is_from_dynamic_home", false);
        maxCount = getIntent().getIntExtra("publish_dynamic_photo_number", 9);
        // Restoring the path matters because the camera app writes to the file named when it was
        // launched. If this activity is recreated in the meantime, a new path would miss the
        // photo.
        cameraPath = savedInstanceState != null ? savedInstanceState.getString("camera_path") : null;
        if (cameraPath == null) {
            cameraPath = PathUtil.getTempPath() + "/dynamic_camera_" + System.currentTimeMillis() + ".jpg";
        }
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.photo_camera_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getFileUri(PhotoCameraActivity.this, new File(cameraPath)));
                startActivityForResult(intent, REQUEST_CAMERA);
            }
        });
        findViewById(R.id.photo_camera_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Multi-select is only asked for when more than one picture is allowed.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
        findViewById(R.id.photo_camera_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                startActivityForResult(intent, REQUEST_VIDEO);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_path", cameraPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the page open with nothing sent.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            List<MediasItem> pictures = new ArrayList<>();
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // The photo is found through the file named in EXTRA_OUTPUT, not through data;
                    // if no file was written, the list stays empty.
                    if (new File(cameraPath).exists()) {
                        pictures.add(picture(cameraPath));
                    }
                    break;
                case REQUEST_ALBUM:
                    if (data == null) {
                        return;
                    }
                    ClipData clip = data.getClipData();
                    if (clip != null) {
                        // The cap applies to multi-select: twelve picked pictures with maxCount 9
                        // copy only the first nine. A single pick arrives as getData with no
                        // ClipData.
                        for (int i = 0; i < clip.getItemCount() && pictures.size() < maxCount; i++) {
                            pictures.add(picture(copy(clip.getItemAt(i).getUri(), ".jpg")));
                        }
                    } else if (data.getData() != null) {
                        pictures.add(picture(copy(data.getData(), ".jpg")));
                    }
                    break;
                case REQUEST_VIDEO:
                    if (data != null && data.getData() != null) {
                        deliverVideo(copy(data.getData(), ".mp4"));
                    }
                    // Returns rather than breaks, because deliverVideo has already sent the video
                    // and finished, and the picture steps below must not run.
                    return;
                default:
                    return;
            }
            // With no pictures the page stays open for another try.
            if (pictures.isEmpty()) {
                return;
            }
            if (fromHome) {
                // From the home only the first picture reaches the editor; any others are dropped.
                openEditor(pictures.get(0));
            } else {
                EventBus.getDefault().post(new EventBusMessage(104, pictures));
            }
            finish();
        } catch (Exception e) {
            // A failed copy or any other error goes to ExCatch, and the page stays open.
            ExCatch.handle(e);
        }
    }

    private void deliverVideo(String path) {
        MediasItem video = new MediasItem();
        video.setMediaType(MediasItem.TYPE_VIDEO);
        video.setMediaPath(path);
        // The size is the file's byte count, stored as text.
        video.size = String.valueOf(new File(path).length());
        // The thumbnail is saved next to the video copy, at its path plus ".jpg". If no frame can
        // be read, the video path itself stands as the thumbnail.
        String thumbnail = path + ".jpg";
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (frame != null) {
            ChatUtil.saveBitmap(frame, thumbnail);
            video.setThumbnailPath(thumbnail);
        } else {
            video.setThumbnailPath(path);
        }
        if (fromHome) {
            openEditor(video);
        } else {
            EventBus.getDefault().post(new EventBusMessage(105, video));
        }
        finish();
    }

    private void openEditor(MediasItem item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DynamicPulishActivity.MEDIA_RESULT_KEY, item);
        ActivityUtil.startActivity(this, DynamicPulishActivity.class, bundle);
    }

    private static MediasItem picture(String path) {
        MediasItem item = new MediasItem();
        item.setMediaType(MediasItem.TYPE_IMAGE);
        item.setMediaPath(path);
        // A picture serves as its own thumbnail.
        item.setThumbnailPath(path);
        item.size = String.valueOf(new File(path).length());
        return item;
    }

    /**
     * Copies a picked file into the temp folder, so its path can be read and uploaded.
     */
    private String copy(Uri uri, String suffix) throws Exception {
        // nanoTime keeps file names apart when several pictures are copied in one loop, where
        // currentTimeMillis could repeat.
        String path = PathUtil.getTempPath() + "/dynamic_pick_" + System.nanoTime() + suffix;
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(path);
        try {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream; the streams are
            // closed in finally, and any exception still reaches the caller.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return path;
    }
}
