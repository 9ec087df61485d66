package britenex.buddha.appCenter;

public class LifeRecord {

    /** Result is the daily article with this id; null when no answer came. */
    public static AppCall GetPost(int id) {
        return DataHandle.call(AppCallPost.GetPost(id));
    }
}
