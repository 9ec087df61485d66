package britenex.buddha.appCenter;

/** Prayer hall calls. Each returns the answer's envelope, null when none came. */
public class MyPrayPost {

    /** An offering to a buddha over a time window; Result is {MeritValue, ...}. */
    public static AppCall PostTribute(int buddhaId, int tributeId, String beginTime, String endTime, int opId) {
        return DataHandle.call("MyPray.PostTribute", buddhaId, tributeId, beginTime, endTime, opId);
    }

    /** An offering with no buddha (ancestors): buddha 0, operation 0. */
    public static AppCall PostTribute(int tributeId, String beginTime, String endTime) {
        return PostTribute(0, tributeId, beginTime, endTime, 0);
    }

    /** An offering made for a deliverance (excess) record. */
    public static AppCall PostExcessTribute(int buddhaId, int tributeId, String beginTime, String endTime, int excessId) {
        return DataHandle.call("MyPray.PostExcessTribute", buddhaId, tributeId, beginTime, endTime, excessId);
    }

    public static AppCall PostCard(int type, int cardId, String cardText, int isPublic,
                                   String userName, int year, int month, String time) {
        return DataHandle.call(AppCallPost.PostCard(type, cardId, cardText, isPublic, userName, year, month, time));
    }
}
