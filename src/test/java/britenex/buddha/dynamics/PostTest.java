package britenex.buddha.dynamics;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.activity.DynamicHomeActivity;
import britenex.buddha.entity.DtoMeritResult;
import com.google.gson.reflect.TypeToken;

/** O2: open a post from the feed, like it, comment on it and collect it. */
public class PostTest extends StandInTest {

    @Test
    public void aLikeACommentAndACollectionReachThePost() {
        MainActivity main = start(MainActivity.class);
        signIn("5550211");
        new DataHandle<DtoMeritResult>(null).appCallPost(AppCallPost.publishDynamic(0, "", "A quiet walk by the river", 0, 0, "",
                new String[9], "", 0, "", 1), new TypeToken<DtoMeritResult>() {
        }.getType());
        signIn("5550212");
        click(main, "bottom_layout2");
        click(main, "study_title2_dynamic");
        DynamicHomeActivity home = follow(main, DynamicHomeActivity.class);
        waitFor("the post", () -> shows(home, "A quiet walk by the river"), 5000);
        clickText(home, "A quiet walk by the river");
        DynamicDetailActivity detail = follow(home, DynamicDetailActivity.class);
        waitFor("the detail", () -> shows(detail, "A quiet walk by the river"), 5000);

        click(detail, "comment_list_dianzan");
        idle(1500);
        assertEquals("1", ((TextView) view(detail, "comment_list_dian_zan_num")).getText().toString());
        ((EditText) view(detail, "face_edit")).setText("Well said");
        click(detail, "face_send_txt");
        RecyclerView comments = view(detail, "comment_list_recycle_view");
        waitFor("the comment", () -> {
            comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
            return shows(detail, "Well said");
        }, 5000);
        click(detail, "title_img2");
        click(detail, "share_collection_layout");
        waitFor("collected", () -> app.getString(R.string.collection_success).equals(toast()), 5000);

        // opened again, the post knows it was liked: a tap takes the like back
        detail.finish();
        clickText(home, "A quiet walk by the river");
        DynamicDetailActivity again = follow(home, DynamicDetailActivity.class);
        idle(1000);
        click(again, "comment_list_dianzan");
        assertEquals("", ((TextView) view(again, "comment_list_dian_zan_num")).getText().toString());
    }
}
