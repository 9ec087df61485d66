package britenex.buddha.appCenter;

/** Adds to the favourites that MyCollection.GetMyCollection lists. Null when no answer came. */
public class MyCollection {

    public static AppCall CollectNews(int newsId, String extra) {
        return DataHandle.call("MyCollection.CollectNews", newsId, extra);
    }

    public static AppCall collectLifeRecord(int lifeRecordId, String extra) {
        return DataHandle.call("MyCollection.CollectLifeRecord", lifeRecordId, extra);
    }
}
