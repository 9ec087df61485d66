/*
 * Covers the community feed. Static helpers publish a post through the app's own server call, open
 * the feed from the study tab, and open a post's detail page; PostTest reuses all three. The tests
 * check that posts and both rotating broadcasts show, that one tap starts one screen, and that
 * topic tiles open the topic browser. They also check that a shared book card opens the reader and
 * that two quick like taps count once. The last test drives DynamicListAdapter itself, binding two
 * posts in turn into one view holder, as a RecyclerView does when it reuses a row.
 */
package britenex.buddha.dynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import britenex.buddha.MainActivity;
import britenex.buddha.StandInTest;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.book.gcreadbook.activity.ReadActivity;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.activity.DynamicHomeActivity;
import britenex.buddha.dynamics.activity.ThemeActivity;
import britenex.buddha.dynamics.adapter.DynamicListAdapter;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.DynamicListModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

/** O1: the community feed, from the study tab's "dynamics" entry, with the broadcast banner. */
public class FeedTest extends StandInTest {

    /** Publishes a plain post as the signed-in user, as the editor does. */
    static DataHandle<DtoMeritResult> publish(String text) {
        // Apart from the text, every argument is zero, an empty string, or a nine-element array of
        // nulls. The returned handle carries the server's result, whose getOpId PostTest uses as
        // the new post's id.
        return new DataHandle<DtoMeritResult>(null).appCallPost(AppCallPost.publishDynamic(0, "", text, 0, 0, "",
                new String[9], "", 0, "", 1), new TypeToken<DtoMeritResult>() {
        }.getType());
    }

    /** Study tab > Posts. */
    static DynamicHomeActivity openFeed(MainActivity main) {
        // The bottom_layout2 tab shows the study tab, whose study_title2_dynamic entry starts the
        // feed screen.
        click(main, "bottom_layout2");
        click(main, "study_title2_dynamic");
        return follow(main, DynamicHomeActivity.class);
    }

    /** Taps the post once the feed shows it; its detail page, once that shows the post. */
    static DynamicDetailActivity openPost(DynamicHomeActivity home, String text) {
        // The post must be on screen before clickText can find and tap it. The detail is then
        // awaited too, since it loads the post after starting.
        waitFor("the post", () -> shows(home, text), 5000);
        clickText(home, text);
        DynamicDetailActivity detail = follow(home, DynamicDetailActivity.class);
        waitFor("the detail", () -> shows(detail, text), 5000);
        return detail;
    }

    @Test
    public void theFeedShowsWhatOthersPostedAndTheBanner() {
        MainActivity main = start(MainActivity.class);
        signIn("5550201");
        // The post is made before the feed opens, so the feed's first load already includes it.
        publish("Sunrise over the hills");
        DynamicHomeActivity home = openFeed(main);
        waitFor("the post", () -> shows(home, "Sunrise over the hills"), 5000);
        waitFor("the banner", () -> shows(home, "New readings were added this week."), 5000);
    }

    @Test
    public void oneTapOnAPostOpensItOnce() {
        MainActivity main = start(MainActivity.class);
        signIn("5550203");
        publish("A bell at dusk");
        DynamicHomeActivity home = openFeed(main);
        openPost(home, "A bell at dusk");
        // the Posts tab's own list, under this screen, holds the same post and stays quiet
        assertNull(nextStarted(home));
        assertNull(nextStarted(main));
    }

    @Test
    public void theRecommendedFeedShowsTopicTilesThatOpenTheTopics() {
        MainActivity main = start(MainActivity.class);
        signIn("5550204");
        publish("Rain on the roof");
        DynamicHomeActivity home = openFeed(main);
        // The recommended feed shows the topic titles wrapped in '#' characters.
        waitFor("the topic tiles", () -> shows(home, "#My first quiet morning#") && shows(home, "#A kind word today#"), 5000);
        clickText(home, "Topics");
        // The Topics entry must start ThemeActivity with the "theme_browse" extra set to true.
        assertTrue(follow(home, ThemeActivity.class).getIntent().getBooleanExtra("theme_browse", false));
        assertNull(nextStarted(main));
    }

    @Test
    public void bothBroadcastsShowInTurn() {
        MainActivity main = start(MainActivity.class);
        // No sign-in here. The second broadcast gets 8 s because it shows only after the first one
        // turns over.
        DynamicHomeActivity home = openFeed(main);
        waitFor("the first broadcast", () -> shows(home, "New readings were added this week."), 5000);
        waitFor("the second broadcast", () -> shows(home, "Evening group practice starts at eight."), 8000);
    }

    @Test
    public void aSharedBookCardOpensTheBookAndAPlainPostHasNone() {
        MainActivity main = start(MainActivity.class);
        signIn("5550202");
        // the book "The Quiet Valley" (type 11, id 1), shared as its detail page does
        new DataHandle<DtoMeritResult>(null).appCallPost(AppCallPost.publishDynamicByShare("Worth a read", 0, 0, "",
                new String[9], 11, 1, 1), new TypeToken<DtoMeritResult>() {
        }.getType());
        // Published after the share, so it is the newest post and comes first in the feed.
        publish("Just a plain note");
        DynamicHomeActivity home = openFeed(main);
        // the newest, the plain post, comes first: it has no shared card
        waitFor("the plain post", () -> shows(home, "Just a plain note"), 5000);
        ArrayList<View> plain = new ArrayList<>();
        // Collects every view showing the plain post's text. The first one's parent is the row
        // whose share card must not be visible.
        home.getWindow().getDecorView().findViewsWithText(plain, "Just a plain note", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(((View) plain.get(0).getParent()).findViewById(id("item_dynamic_share_content_layout")).isShown());
        RecyclerView list = view(home, "dynamic_list_recycler");
        // The shared post is older, so the list is scrolled to its last item to bind that row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the shared book", () -> shows(home, "The Quiet Valley"), 5000);
        clickText(home, "Shared post");
        // The tap fetches the book before starting the reader, so the test polls until a started
        // intent is recorded.
        waitFor("the book fetched", () -> nextStarted(home) != null, 5000);
        Intent read = nextStarted(home);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("The Quiet Valley", read.getStringExtra("bookname"));
    }

    @Test
    public void twoQuickLikeTapsLeaveThePostLikedOnce() {
        MainActivity main = start(MainActivity.class);
        signIn("5550205");
        publish("Frost on the window");
        DynamicHomeActivity home = openFeed(main);
        waitFor("the post", () -> shows(home, "Frost on the window"), 5000);
        // rowOf finds the row holding the text. Its parent is the RecyclerView, and its adapter
        // position is kept so the row can be found again after rebinding.
        View row = rowOf(home.getWindow().getDecorView(), "Frost on the window");
        RecyclerView list = (RecyclerView) row.getParent();
        int place = list.getChildAdapterPosition(row);
        // a second tap before the first answer
        View like = row.findViewById(id("item_dynamic_dian_zan_layout"));
        like.performClick();
        like.performClick();
        // Waits for the first like call, then idles 1.5 s so any second call and the server's
        // answers can arrive before checking.
        waitFor("the like", () -> server.calls().contains("Dynamics.PostThumbForDynamic"), 5000);
        idle(1500);
        // the row bound again, as on scrolling back to it, shows the post liked once
        list.getAdapter().notifyItemChanged(place);
        idle(100);
        // Rebinding may put the item in another view, so the row is looked up again by position.
        View again = list.getLayoutManager().findViewByPosition(place);
        assertEquals("1", ((TextView) again.findViewById(id("item_dynamic_publish_dian_zan"))).getText().toString());
        // Exactly one like call must reach the server, whatever the count shown.
        assertEquals(1, server.calls().stream().filter("Dynamics.PostThumbForDynamic"::equals).count());
    }

    @Test
    public void aSharedPostWithoutTextOfItsOwnDoesNotKeepTheRecycledRowsText() {
        MainActivity main = start(MainActivity.class);
        // a plain post, then, in the same row, a post sharing Ann's post with no words of its own, as the server sends them
        Gson gson = new Gson();
        List<DynamicListModel> posts = new ArrayList<>();
        // Parsed from JSON the way server posts are. The first post has Contents; the second,
        // below, has only a ShareObject.
        posts.add(gson.fromJson("{\"Id\":1,\"Name\":\"Bo\",\"Contents\":\"A bell at dusk\"}", DynamicListModel.class));
        DynamicListAdapter adapter = new DynamicListAdapter(main, posts, 3, main);
        // One view holder, made for item 0's view type, is bound twice in a row, which reproduces
        // a recycled row.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(main), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        posts.set(0, gson.fromJson("{\"Id\":2,\"Name\":\"Bo\",\"ShareObject\":{\"ShareFromUserName\":\"Ann\","
                + "\"ShareFromContents\":\"Rain on the roof\"}}", DynamicListModel.class));
        adapter.onBindViewHolder(row, 0);
        TextView content = row.getView(id("item_dynamic_publish_content"));
        // Passes when the content view is hidden or no longer holds the first post's text.
        assertFalse(content.getVisibility() == View.VISIBLE && content.getText().toString().contains("A bell at dusk"));
    }
}
