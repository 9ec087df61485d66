package britenex.buddha.dynamics;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.dynamics.activity.DynamicHomeActivity;
import britenex.buddha.entity.DtoMeritResult;
import com.google.gson.reflect.TypeToken;

/** O1: the community feed, from the study tab's "dynamics" entry, with the broadcast banner. */
public class FeedTest extends StandInTest {

    @Test
    public void theFeedShowsWhatOthersPostedAndTheBanner() {
        MainActivity main = start(MainActivity.class);
        signIn("5550201");
        new DataHandle<DtoMeritResult>(null).appCallPost(AppCallPost.publishDynamic(0, "", "Sunrise over the hills", 0, 0, "",
                new String[9], "", 0, "", 1), new TypeToken<DtoMeritResult>() {
        }.getType());
        click(main, "bottom_layout2");
        click(main, "study_title2_dynamic");
        DynamicHomeActivity home = follow(main, DynamicHomeActivity.class);
        waitFor("the post", () -> shows(home, "Sunrise over the hills"), 5000);
        waitFor("the banner", () -> shows(home, "New readings were added this week."), 5000);
    }
}
