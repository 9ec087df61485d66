package britenex.buddha.constant;

/**
 * Intent extra keys of the book screens.
 */
public class Constants {
    public static final String BOOK_ID = "book_id";
    public static final String TERRAINNAMEEN = "title_en";
    public static final String KEY_BOOK_CLASSIFY = "book_classify";
}
