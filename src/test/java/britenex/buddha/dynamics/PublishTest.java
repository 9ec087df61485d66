/*
 * Publishes a text post with the editor reached from the feed's publish button. It then checks the
 * toast, the server's copy in the user's own posts, and the feed that stays open in home. The
 * second test turns on the real-name switch in the app's system settings. It checks that sending
 * leads to CelebrityActivity and that nothing is published. The switch is reset to null in
 * finally, whether the test passes or fails.
 */
package britenex.buddha.dynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.List;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.dynamics.activity.DynamicHomeActivity;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.login.activity.CelebrityActivity;
import com.google.gson.reflect.TypeToken;

/** O3: publish a text post from the feed's publish button; the real-name gate when the operator turns it on. */
public class PublishTest extends StandInTest {
    /**
     * Set by openEditor, so a test can check the feed left open under the editor.
     */
    private DynamicHomeActivity home;

    private DynamicPulishActivity openEditor() {
        MainActivity main = start(MainActivity.class);
        signIn("5550221");
        home = FeedTest.openFeed(main);
        click(home, "dynamic_circle_publish");
        click(home, "publish_dynamic_choose");
        return follow(home, DynamicPulishActivity.class);
    }

    private List<DynamicListModel> myPosts() {
        // Reads the signed-in user's posts from the server. The first test expects the new post at
        // index 0.
        return new DataHandle<List<DynamicListModel>>(null).appCallPost(AppCallPost.getMyDynamicHomeDta(1, 15),
                new TypeToken<List<DynamicListModel>>() {
                }.getType()).getResult();
    }

    @Test
    public void aWrittenPostIsPublished() {
        DynamicPulishActivity editor = openEditor();
        ((EditText) view(editor, "talk_edit")).setText("Morning tea with friends");
        // Tapping title_text1 sends the post. The editor finishing is taken as the sign that the
        // send completed.
        click(editor, "title_text1");
        waitFor("the post is sent", editor::isFinishing, 5000);
        assertEquals(app.getString(R.string.dynamics_push_succes_for_merit), toast());
        assertEquals("Morning tea with friends", myPosts().get(0).getContents());
        waitFor("the post in the open feed", () -> shows(home, "Morning tea with friends"), 5000);
    }

    @Test
    public void withRealNamesRequiredAPostWaitsForTheRealName() {
        DynamicPulishActivity editor = openEditor();
        // Set after the editor is open, so the switch is in place when the send is tapped.
        SystemSwitchSetBean settings = new SystemSwitchSetBean();
        settings.setIsOpenRealName(1);
        MainApplication.setSystemSwitchSet(settings);
        try {
            ((EditText) view(editor, "talk_edit")).setText("Morning tea with friends");
            click(editor, "title_text1");
            follow(editor, CelebrityActivity.class);
            idle(500);
            // An empty list shows that the post never reached the server.
            assertTrue(myPosts().isEmpty());
        } finally {
            MainApplication.setSystemSwitchSet(null);
        }
    }
}
