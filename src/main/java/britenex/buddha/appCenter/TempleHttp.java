package britenex.buddha.appCenter;

/**
 * Temple calls (merit, wishes, offerings). Each runs synchronously and returns the answer's
 * envelope, null when none came.
 */
public class TempleHttp {

    /** Merit ranking of all users: {Rows:[{MeritValue, Sex, Name, FaceImageCode, Code}], PageCount}. */
    public static AppCall getMeritListAll(int page, int pageSize) {
        return DataHandle.call("MeritDetail.ListAll", page, pageSize);
    }

    /** Merit ranking of the users userCode follows, same shape as getMeritListAll. */
    public static AppCall getListUserFollow(String userCode, int page, int pageSize) {
        return DataHandle.call(AppCallPost.ListUserFollow(userCode, page, pageSize));
    }

    /** The latest wishes: {Data:[{CreateTime, Contents, Name, BlessNum, IsBless, Id, Status}]}. */
    public static AppCall getNewsWish(int count) {
        return DataHandle.call("Wish.ListLast", count);
    }

    /** Posts a wish; Result is its new id. */
    public static AppCall sendWish(String text) {
        return DataHandle.call("Wish.Post", text);
    }

    /** Result is the signed-in user's merit total. */
    public static AppCall getMyMerit() {
        return DataHandle.call(AppCallPost.GetMyMeritTotal());
    }

    /** Posts offerings made offline: a JSON array of {BeginTime, EndTime, TributeId, BuddhaId, vFalg}. */
    public static AppCall sendPrey(String tributesJson) {
        return DataHandle.call("MyPray.PostTributeList", tributesJson);
    }

    /** Sends a text to a master on the chat host; Result is the send time. */
    public static CustomParameterAppCall sendMessageForAnswer(String chatHost, String toCode, String text, int consumeId) {
        return DataHandle.callAt(chatHost, "Chat.SendMsgForAnswer", toCode, text, consumeId);
    }
}
