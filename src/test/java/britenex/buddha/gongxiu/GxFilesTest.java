/*
 * The session host adds a document to the session's files. The file page is shown, the add button
 * and file option open a picker, and the test answers it with a text file written to the cache
 * dir. After the upload toast the item appears in the list. Tapping it opens the reader, whose
 * title must be the listed name with ".jpg" appended.
 */
package britenex.buddha.gongxiu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxCatDocActivity;

/** I4: the host shares a document in the session's files, and it opens from the list. */
public class GxFilesTest extends GxTestBase {

    @Test
    public void theHostSharesADocumentThatOpensFromTheList() throws Exception {
        signIn("5550130");
        startSession("Study Hall");
        GxActivity room = enter(openList(), "Study Hall");
        ((ViewPager) view(room, "viewPager")).setCurrentItem(3);
        // The add button is awaited for up to 10 s before it is used.
        waitFor("the host's add button", () -> view(room, "data_add").isShown(), 10000);

        click(room, "data_add");
        click(room, "data_file");
        // The picker request is taken from the shadow activity so the test can answer it itself.
        ShadowActivity.IntentForResult pick = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File doc = new File(app.getCacheDir(), "reading-plan.txt");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("Read one chapter each morning.".getBytes("UTF-8"));
        }
        // The answer is delivered as RESULT_OK with the written file's Uri, as a picker would
        // return it.
        shadowOf(room).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        waitFor("uploaded", () -> "Uploaded".equals(toast()), 10000);
        waitFor("listed", () -> room.findViewById(id("media_rl")) != null && room.findViewById(id("media_rl")).isShown(), 10000);

        String name = ((TextView) view(room, "media_text1")).getText().toString();
        click(room, "media_rl");
        waitFor("opening", () -> nextStarted(room) != null, 10000);
        GxCatDocActivity reader = follow(room, GxCatDocActivity.class);
        // For a listed name N the reader's title must read N + ".jpg".
        assertEquals(name + ".jpg", ((TextView) view(reader, "title_name")).getText().toString());
    }
}
