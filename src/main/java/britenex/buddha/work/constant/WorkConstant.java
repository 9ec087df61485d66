package britenex.buddha.work.constant;

/**
 * What a custom lesson item is made of, passed to DiyWorkActivity as the "DiyWorkType" extra: a
 * scripture to read or a piece of music to listen to.
 */
public class WorkConstant {

    public static final String TYPE_BOOK = "book";
    public static final String TYPE_MUSIC = "music";

    /**
     * The last two rows of the lesson list are the reading and the listening items.
     */
    public static final String DIY_TYPE_SECOND_LAST = TYPE_BOOK;
    public static final String DIY_TYPE_LAST = TYPE_MUSIC;

    /**
     * The two choices of the "add a custom item" dialog.
     */
    public static final String DIY_WORK_TYPE_PRIMARY = TYPE_BOOK;
    public static final String DIY_WORK_TYPE_SECONDARY = TYPE_MUSIC;
}
