/*
 * Seeds data through the API under one account and then looks at it from another, switching users
 * with signIn between steps. The first test has a second user follow the first and post; the first
 * user then opens that profile from the feed, follows back so the fan count goes from 0 to 1, and
 * opens a chat. The second saves a 17-item lesson for one user and checks from another account
 * that its list first shows 15 items, then all 17 after a failed and a repeated load-more.
 */
package britenex.buddha.talk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import britenex.buddha.talk.activity.UserWorkActivity;
import britenex.buddha.talk.activity.UserWorksomActivity;
import com.google.gson.reflect.TypeToken;

/** O4: another user's profile, opened from their name in the feed: follow them back and start a chat. */
public class ProfileTest extends StandInTest {

    @Test
    public void followingBackMakesFriendsWhoCanChat() {
        MainActivity main = start(MainActivity.class);
        // The first account's code is kept so the second account's follow can be addressed to it.
        String me = signIn("5550231").getCode();
        signIn("5550232");
        new DataHandle<Boolean>(false).appCallPost(AppCallPost.PostFollow(me, 1), Boolean.class);
        // Only the text "Lanterns on the lake" is checked later; the other arguments are empty,
        // zero, one, or, for the array, nine nulls.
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
        // The earlier follow went from the profile's owner to the viewer, so the owner has no fans
        // yet.
        assertEquals("0", ((TextView) view(profile, "other_user_center_fans_count")).getText().toString());

        click(profile, "other_user_center_focus");
        // contentEquals compares the shown text directly, so the wait ends as soon as the count
        // reads 1.
        waitFor("the new fan", () -> "1".contentEquals(((TextView) view(profile, "other_user_center_fans_count")).getText()), 5000);
        click(profile, "title_img1");
        ChatP2PActivity chat = follow(profile, ChatP2PActivity.class);
        assertEquals("5550232", ((TextView) view(chat, "chat_to_object")).getText().toString());
    }

    @Test
    public void aPageOfTheirLessonThatFailedIsAskedForAgain() {
        start(MainActivity.class);
        String them = signIn("5550233").getCode();
        // a public lesson of 17 items: two pages of 15
        StringBuilder items = new StringBuilder("[");
        for (int i = 1; i <= 17; i++) {
            // Builds a JSON array such as [{"ItemName":"Item 1","TypeId":2},…], with a comma
            // before every entry but the first.
            items.append(i > 1 ? "," : "").append("{\"ItemName\":\"Item ").append(i).append("\",\"TypeId\":2}");
        }
        // The new lesson's id comes from the save's result and is reused by the update, which
        // names the lesson.
        int lesson = new DataHandle<DtoMeritResult>(null).appCallPost(AppCallPost.SaveLessonsItem("", "", 0, items + "]"),
                DtoMeritResult.class).getResult().getOpId();
        new DataHandle<Object>(null).appCallPost(AppCallPost.UpdateLessons(lesson, "Lesson 1", "", 1), Object.class);
        signIn("5550234");
        UserWorkActivity works = start(UserWorkActivity.class, new Intent().putExtra("user_code", them).putExtra("user_name", "5550233"));
        waitFor("their lesson", () -> shows(works, "Lesson 1"), 5000);
        click(works, "user_work_item");
        UserWorksomActivity lessons = follow(works, UserWorksomActivity.class);
        RecyclerView list = view(lessons, "user_work2_recycleview");
        // The adapter count less 2 is compared, so two rows are not lesson items: 15 items make 17
        // rows here, and all 17 make 19 after the second page.
        waitFor("the first page", () -> list.getAdapter().getItemCount() - 2 == 15, 5000);
        // the network is down at the first load-more, and back at the second
        loadMoreAfterAFailure(() -> loadMore(list), 1500);
        waitFor("the second page", () -> list.getAdapter().getItemCount() - 2 == 17, 5000);
    }
}
