/*
 * Walks a post through a second account's detail screen. FeedTest.publish makes the post under one
 * account, and another signs in to react, so the like, comment and collection come from someone
 * other than the author. Other tests destroy the detail screen right after a like, check the
 * delete row on the author's own post, and open a post from a like notice.
 */
package britenex.buddha.dynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.activity.DynamicHomeActivity;
import britenex.buddha.dynamics.activity.DynamicMessageActivity;
import com.google.gson.reflect.TypeToken;

/** O2: open a post from the feed, like it, comment on it and collect it. */
public class PostTest extends StandInTest {

    @Test
    public void aLikeACommentAndACollectionReachThePost() {
        MainActivity main = start(MainActivity.class);
        signIn("5550211");
        FeedTest.publish("A quiet walk by the river");
        signIn("5550212");
        DynamicHomeActivity home = FeedTest.openFeed(main);
        DynamicDetailActivity detail = FeedTest.openPost(home, "A quiet walk by the river");

        // The 1.5 s idle lets the like's answer arrive before the count is read.
        click(detail, "comment_list_dianzan");
        idle(1500);
        assertEquals("1", ((TextView) view(detail, "comment_list_dian_zan_num")).getText().toString());
        ((EditText) view(detail, "face_edit")).setText("Well said");
        click(detail, "face_send_txt");
        RecyclerView comments = view(detail, "comment_list_recycle_view");
        waitFor("the comment", () -> {
            // Scrolled to the last comment on every poll, since the new comment may be added below
            // the bound rows.
            comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
            return shows(detail, "Well said");
        }, 5000);
        // the open feed heard the like and the comment
        waitFor("the feed row", () -> "1".equals(text(home, "item_dynamic_publish_dian_zan"))
                && "1".equals(text(home, "item_dynamic_comment_num")), 5000);
        // title_img2 opens the menu whose collection row collects the post. Success is judged by
        // the latest toast.
        click(detail, "title_img2");
        click(detail, "share_collection_layout");
        waitFor("collected", () -> app.getString(R.string.collection_success).equals(toast()), 5000);

        // opened again, the post knows it was liked: a tap takes the like back
        detail.finish();
        DynamicDetailActivity again = FeedTest.openPost(home, "A quiet walk by the river");
        idle(1000);
        click(again, "comment_list_dianzan");
        // The reopened post loaded its liked state, so this tap takes the like back and the count
        // shows an empty string rather than "0".
        assertEquals("", ((TextView) view(again, "comment_list_dian_zan_num")).getText().toString());
    }

    /** Back right after a like, before its heart has played out: the post closes without a crash. */
    @Test
    public void leavingRightAfterALikeClosesThePost() {
        start(MainActivity.class);
        signIn("5550216");
        // The publish result's op id is used as the post's id for the detail screen's "dynamic_id"
        // extra.
        int post = FeedTest.publish("Rain on the roof").getResult().getOpId();
        signIn("5550217");
        // The detail screen is built directly rather than from the feed. setup() takes it through
        // create, start and resume.
        ActivityController<DynamicDetailActivity> controller = Robolectric.buildActivity(DynamicDetailActivity.class,
                new Intent(app, DynamicDetailActivity.class).putExtra("dynamic_id", post)).setup();
        DynamicDetailActivity detail = controller.get();
        waitFor("the post", () -> shows(detail, "Rain on the roof"), 5000);
        click(detail, "comment_list_dianzan");
        // Torn down right after the tap. The idle then runs whatever work the like left pending,
        // and the test passes if nothing throws.
        controller.pause().stop().destroy();
        idle(1500);
    }

    @Test
    public void onOwnPostTheMenuRowSaysDeleteAndAsksToDelete() {
        MainActivity main = start(MainActivity.class);
        signIn("5550213");
        FeedTest.publish("Leaves in the wind");
        DynamicHomeActivity home = FeedTest.openFeed(main);
        DynamicDetailActivity detail = FeedTest.openPost(home, "Leaves in the wind");
        click(detail, "title_img2");
        // On the author's own post, the menu's operation row reads as the delete string.
        assertEquals(app.getString(R.string.delete), text(detail, "share_operation_layout"));
        click(detail, "share_operation_layout");
        assertTrue(shows(detail, app.getString(R.string.confirm_delete_dynamic)));
    }

    @Test
    public void aLikeNoticeNamesTheLikerAndOpensThePost() {
        MainActivity main = start(MainActivity.class);
        signIn("5550214");
        int post = FeedTest.publish("Lanterns on the lake").getResult().getOpId();
        String liker = signIn("5550215").getName();
        // 5550215 likes the post through dianZanDynamic with 1, so the author has a like notice to
        // open.
        new DataHandle<Boolean>(null).appCallPost(AppCallPost.dianZanDynamic(post, 1), new TypeToken<Boolean>() {
        }.getType());
        signIn("5550214");
        DynamicHomeActivity home = FeedTest.openFeed(main);
        click(home, "title_img1");
        DynamicMessageActivity notices = follow(home, DynamicMessageActivity.class);
        clickText(notices, app.getString(R.string.dynamic_message_thumbs));
        // The notice reads the liker's name, a space, and the "thumbed" string.
        String notice = liker + " " + app.getString(R.string.dynamic_message_thumbed);
        waitFor("the like notice", () -> shows(notices, notice), 5000);
        clickText(notices, notice);
        DynamicDetailActivity detail = follow(notices, DynamicDetailActivity.class);
        waitFor("the liked post", () -> shows(detail, "Lanterns on the lake"), 5000);
    }
}
