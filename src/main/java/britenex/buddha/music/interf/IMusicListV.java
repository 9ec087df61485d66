package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

/**
 * A screen that lists sounds page by page (NewMusicsPresenter).
 */
public interface IMusicListV {
    void onLoadStart();

    void onLoadEnd();

    /**
     * @param models the presenter's whole list, all pages loaded so far
     * @param noMore true when the last page has been loaded
     */
    void onMusicsLoaded(List<DtoSanskritSound> models, boolean noMore);

    /**
     * The request failed and nothing is loaded.
     */
    void showNetworkError();

    /**
     * The list has no sound.
     */
    void showEmptyState();
}
