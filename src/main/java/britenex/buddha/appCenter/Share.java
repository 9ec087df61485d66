package britenex.buddha.appCenter;

/** Records a share of an item on one platform; Result is {MeritValue}. Null when no answer came. */
public class Share {

    public static AppCall shareToQQ(int itemId, int itemType) {
        return DataHandle.call("Share.ShareToQQ", itemId, itemType);
    }

    public static AppCall shareToFriend(int itemId, int itemType) {
        return DataHandle.call("Share.ShareToFriend", itemId, itemType);
    }

    public static AppCall shareToFriendsCircle(int itemId, int itemType) {
        return DataHandle.call("Share.ShareToFriendsCircle", itemId, itemType);
    }

    public static AppCall shareToZone(int itemId, int itemType) {
        return DataHandle.call("Share.ShareToZone", itemId, itemType);
    }
}
