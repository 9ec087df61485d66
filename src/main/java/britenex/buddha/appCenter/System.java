package britenex.buddha.appCenter;

/**
 * System calls. (This class hides java.lang.System inside package appCenter.)
 */
public class System {

    /** Result is the chat service: {Http:"host:port", Udp:"host:port", HttpSec, AliveSec}. */
    public static AppCall getChatService() {
        return DataHandle.call("System.GetChatService");
    }
}
