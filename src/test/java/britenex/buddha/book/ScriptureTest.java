/*
 * Walks the scripture screens against the test server. Search finds a book, its detail screen puts
 * it on the shelf and takes it off, and the shelf fragment inside the still-open BookHomeActivity
 * follows each change. A second test, signed out, checks that shelving sends the user to sign in
 * instead. onMyShelf and has search the shelf fragment's view tree for a text, so a check can only
 * pass once that fragment has a view.
 */
package britenex.buddha.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import britenex.buddha.R;
import britenex.buddha.StandInTest;
import britenex.buddha.book.activity.BookDetailActivity;
import britenex.buddha.book.activity.BookHomeActivity;
import britenex.buddha.book.activity.BookSearchNewActivity;
import britenex.buddha.book.fragment.BookUserHomeFragment;
import britenex.buddha.login.activity.LoginActivity;

/** H2: browse and search the scriptures, put one on the shelf ("Me" tab) and take it off again. */
public class ScriptureTest extends StandInTest {

    @Test
    public void aBookFoundBySearchGoesOnMyShelfAndOffAgain() {
        signIn("5550102");
        BookHomeActivity home = start(BookHomeActivity.class);
        waitFor("the books", () -> shows(home, "The Quiet Valley"), 5000);
        // On the home screen title_img1 opens the search screen.
        click(home, "title_img1");
        BookSearchNewActivity search = follow(home, BookSearchNewActivity.class);
        ((EditText) view(search, "search_edit")).setText("Lamp");
        click(search, "search_btn");
        waitFor("the search result", () -> shows(search, "The Lamp Verses"), 5000);
        clickText(search, "The Lamp Verses");
        BookDetailActivity detail = follow(search, BookDetailActivity.class);
        assertTrue(shows(detail, "Verses for the evening."));

        // The same button shelves and unshelves the book. Its label switches between already_on
        // and read_book_save, and the waits use that label to know that each request has come
        // back.
        click(detail, "book_detail_add_store_btn");
        waitFor("on the shelf", () -> shows(detail, app.getString(R.string.already_on)), 5000);
        // the shelf shows a title in pieces of six characters, as it does the short titles it was made for
        waitFor("listed on my shelf", () -> onMyShelf(home, "The La"), 5000);

        click(detail, "book_detail_add_store_btn");
        waitFor("off the shelf", () -> shows(detail, app.getString(R.string.read_book_save)), 5000);
        waitFor("gone from my shelf", () -> !onMyShelf(home, "The La"), 5000);
    }

    @Test
    public void shelvingAsksForASignInFirst() {
        // No signIn here, so the shelving below is tried while signed out.
        BookHomeActivity home = start(BookHomeActivity.class);
        waitFor("the books", () -> shows(home, "Evening Reflections"), 5000);
        clickText(home, "Evening Reflections");
        BookDetailActivity detail = follow(home, BookDetailActivity.class);
        click(detail, "book_detail_add_store_btn");
        assertEquals(app.getString(R.string.no_login), toast());
        follow(detail, LoginActivity.class);
        // The detail screen behind the sign-in screen keeps its unshelved label, since nothing was
        // saved.
        assertTrue(shows(detail, app.getString(R.string.read_book_save)));
    }

    /**
     * Looks only in the first BookUserHomeFragment that has a view and answers false when no such
     * fragment has one yet, so a caller wanting false must be sure the fragment was shown.
     */
    private static boolean onMyShelf(BookHomeActivity home, String title) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookUserHomeFragment && f.getView() != null) {
                return has(f.getView(), title);
            }
        }
        return false;
    }

    /**
     * Depth-first search in which a TextView matches only when its whole text equals the string.
     * For example, a piece reading "The La" matches, but a longer label that merely contains it
     * does not.
     */
    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
