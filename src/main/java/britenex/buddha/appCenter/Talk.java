package britenex.buddha.appCenter;

public class Talk {

    /** Publishes a status text; the answer's envelope, null when none came. */
    public static AppCall publishTalk(int postId, String title, String content) {
        return DataHandle.call(AppCallPost.PublishTalk(postId, title, content));
    }
}
