package britenex.buddha.book.interf;

import android.view.View;

/**
 * The reader's "related books" panel, told by BookAssociatedPresenter how its request went.
 */
public interface IBookRecommendView {
    /**
     * The presenter's book list holds the recommendations now.
     *
     * @param isBuganToRefresh true when the list was loaded anew (not appended)
     */
    void refreshRecommendBooks(boolean isBuganToRefresh);

    /**
     * No book is related to the one being read.
     */
    void showBookRecomEmpty();

    /**
     * The view that shows the recommendations.
     */
    View getRecommendView();
}
