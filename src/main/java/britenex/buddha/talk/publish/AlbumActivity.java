/*
 * Lets the user pick pictures through the system picker, copies each one into the temp folder, and
 * appends the copies' paths to Bimp.selectedPaths. onCreate launches the picker. onActivityResult
 * copies the results through copy(), posts the event and always closes the activity, so the
 * activity shows nothing of its own.
 */
package britenex.buddha.talk.publish;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.PathUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks up to "photo_tatol_number" pictures from the device's pictures. Their copies' paths go to
 * Bimp.selectedPaths and the screen that opened the album is told (EventBus 67).
 */
public class AlbumActivity extends BaseActivity {
    private static final int REQUEST_PICK = 1;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, only one picture may be picked.
        maxCount = getIntent().getIntExtra("photo_tatol_number", 1);
        // The picker is only launched on first creation, so a recreated activity (for example
        // after rotation) does not open it a second time.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Multiple selection is only offered when more than one picture is allowed.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    // The limit counts paths already in the shared list from earlier picks: with
                    // maxCount 9 and 7 paths present, picking 5 adds only the first 2.
                    for (int i = 0; i < clip.getItemCount() && Bimp.selectedPaths.size() < maxCount; i++) {
                        Bimp.selectedPaths.add(copy(clip.getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    // A single pick comes back as getData() with no ClipData.
                    Bimp.selectedPaths.add(copy(data.getData()));
                }
                // The check is on the whole shared list, so paths from earlier picks also cause
                // the event to be posted.
                if (!Bimp.selectedPaths.isEmpty()) {
                    EventBus.getDefault().post(new EventBusMessage(67, 1));
                }
            }
        } catch (Exception e) {
            // A failing copy stops the loop; paths copied before it stay in the list and no event
            // is posted.
            ExCatch.handle(e);
        }
        finish();
    }

    private String copy(Uri uri) throws Exception {
        // nanoTime gives each copy its own file name, so several copies made in one pick do not
        // overwrite each other.
        String path = PathUtil.getTempPath() + "/album_" + System.nanoTime() + ".jpg";
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(path);
        try {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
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
