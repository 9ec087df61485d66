package britenex.buddha.appCenter;

public class Question {

    /** Result is the number of unread replies to the user's questions; null when no answer came. */
    public static AppCall getNoReadReplyNums() {
        return DataHandle.call("Question.GetNoReadReplyNums");
    }
}
