package britenex.buddha.talk;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.dynamics.activity.DynamicHomeActivity;
import britenex.buddha.entity.DtoMeritResult;
import com.google.gson.reflect.TypeToken;

/** O4: another user's profile, opened from their name in the feed: follow them back and start a chat. */
public class ProfileTest extends StandInTest {

    @Test
    public void followingBackMakesFriendsWhoCanChat() {
        MainActivity main = start(MainActivity.class);
        String me = signIn("5550231").getCode();
        signIn("5550232");
        new DataHandle<Boolean>(false).appCallPost(AppCallPost.PostFollow(me, 1), Boolean.class);
        new DataHandle<DtoMeritResult>(null).appCallPost(AppCallPost.publishDynamic(0, "", "Lanterns on the lake", 0, 0, "",
                new String[9], "", 0, "", 1), new TypeToken<DtoMeritResult>() {
        }.getType());
        signIn("5550231");
        click(main, "bottom_layout2");
        click(main, "study_title2_dynamic");
        DynamicHomeActivity home = follow(main, DynamicHomeActivity.class);
        waitFor("the post", () -> shows(home, "Lanterns on the lake"), 5000);
        click(home, "item_dynamic_publish_name");
        OtherUserCenterActivity profile = follow(home, OtherUserCenterActivity.class);
        waitFor("the profile", () -> shows(profile, "5550232"), 5000);
        assertEquals("0", ((TextView) view(profile, "other_user_center_fans_count")).getText().toString());

        click(profile, "other_user_center_focus");
        waitFor("the new fan", () -> "1".contentEquals(((TextView) view(profile, "other_user_center_fans_count")).getText()), 5000);
        click(profile, "title_img1");
        ChatP2PActivity chat = follow(profile, ChatP2PActivity.class);
        assertEquals("5550232", ((TextView) view(chat, "chat_to_object")).getText().toString());
    }
}
