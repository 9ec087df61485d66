/*
 * Applies as a layman to answer questions. From the Me tab the test opens the teacher list, the
 * settle-in entry of its pop-up and then the form. It fills the HouseholderFormFragment's text
 * fields and adds both ID photos through photo(). After commit it expects the application screen
 * back in its pending-review state.
 */
package britenex.buddha.answeringQuestions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.answeringQuestions.fragment.HouseholderFormFragment;
import britenex.buddha.utils.PathUtil;

/** P2: apply to answer questions as a layman: the form with the two ID photos, then the application waits for review. */
public class ApplyTest extends StandInTest {

    /**
     * Simulates taking one ID photo. The slot is tapped, then text_photo, and started activities
     * are skipped until the camera capture intent. A JPEG is written to authentication_image.jpg
     * in PathUtil's temp path before a RESULT_OK reply to that same intent is delivered, so the
     * file exists when the form handles the result.
     */
    private void photo(FormDetailActivity form, View page, int button) throws Exception {
        page.findViewById(button).performClick();
        idle(100);
        click(form, "text_photo");
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            camera = shadowOf(form).getNextStartedActivityForResult().intent;
        }
        // A 40 by 30 bitmap of one colour is enough to produce a real JPEG file.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(PathUtil.getTempPath() + "/authentication_image.jpg")) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        idle(1500);
    }

    @Test
    public void aLaymanApplicationIsKeptForReview() throws Exception {
        // Storage is marked mounted before any screen starts, ahead of the photo files being
        // written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = start(MainActivity.class);
        signIn("5550281");
        click(main, "bottom_layout5");
        click(main, "land_suggest_layout");
        AnsweringQuestionsActivity teachers = follow(main, AnsweringQuestionsActivity.class);
        click(teachers, "title_img2");
        teachers.popupWindow.getContentView().findViewById(R.id.settled_platform_layout).performClick();
        MasterEnterActivity record = follow(teachers, MasterEnterActivity.class);
        idle(500);
        click(record, "apply_join");
        FormDetailActivity form = follow(record, FormDetailActivity.class);
        View page = null;
        // The form's fragments are scanned for the layman page. If several match, the last one's
        // view is used.
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof HouseholderFormFragment) {
                page = f.getView();
            }
        }
        ((EditText) page.findViewById(R.id.real_name_et)).setText("Li Ming");
        ((EditText) page.findViewById(R.id.master_number_et)).setText("5550281");
        ((EditText) page.findViewById(R.id.introduce_myself_et)).setText("I have kept the precepts for ten years.");
        photo(form, page, R.id.identity_card_positive_up1);
        // the first photo gets its delete mark, the empty second place none
        assertEquals(View.VISIBLE, page.findViewById(R.id.delete_img_up).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.delete_img_down).getVisibility());
        photo(form, page, R.id.identity_card_reverse_up1);
        // Drains every screen started so far, so that nextStarted after commit sees only what the
        // commit starts.
        while (shadowOf(form).getNextStartedActivity() != null) {
            // the camera was the last screen started from the form
        }
        page.findViewById(R.id.commit).performClick();
        waitFor("the application record", () -> nextStarted(form) != null, 5000);

        MasterEnterActivity sent = follow(form, MasterEnterActivity.class);
        waitFor("the review state", () -> shows(sent, app.getString(R.string.wait_check)), 5000);
        // master_name shows 5550281, which is both the signed-in user's name and the number typed,
        // not the real name Li Ming.
        assertEquals("5550281", ((TextView) view(sent, "master_name")).getText().toString());
    }
}
