package britenex.buddha.fragment;

/**
 * Values shared by the temple map and the temple search.
 */
public class TempleGlobal {

    /**
     * EventBus type of a temple search: the content is the text typed in the map's search box.
     */
    public static final int TEMPLES_SEARCH_K = 370;
}
