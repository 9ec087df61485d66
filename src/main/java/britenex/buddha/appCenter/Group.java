package britenex.buddha.appCenter;

/** Notices of a group. Each returns the answer's envelope, null when none came. */
public class Group {

    public static AppCall modifyNotice(String content, int groupId, int noticeId) {
        return DataHandle.call("Group.ModifyNotice", content, groupId, noticeId);
    }

    public static AppCall delNotice(int groupId, String noticeId) {
        return DataHandle.call("Group.DelNotice", groupId, noticeId);
    }
}
