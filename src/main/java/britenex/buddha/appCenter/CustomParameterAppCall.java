package britenex.buddha.appCenter;

/**
 * Envelope of a call sent to a host the caller names (the chat host kept under "HTTP"); Result is
 * the server's send time, "yyyy-MM-dd HH:mm:ss".
 */
public class CustomParameterAppCall extends AppCall<Object> {
}
