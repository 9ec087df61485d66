package britenex.buddha.appCenter;

public class Chat {

    /**
     * Sends an uploaded file (msgTypeId 2 picture, 3 voice of the given seconds) to a master on
     * the chat host; Result is the send time. Null when no answer came.
     */
    public static CustomParameterAppCall sendFileForAnswer(String chatHost, String toCode, int msgTypeId,
                                                           String fileUrl, int seconds, int consumeId) {
        return DataHandle.callAt(chatHost, "Chat.SendFileForAnswer", toCode, msgTypeId, fileUrl, seconds, consumeId);
    }
}
