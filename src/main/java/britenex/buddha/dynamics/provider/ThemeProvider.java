package britenex.buddha.dynamics.provider;

/**
 * Event posted when the topics header of a dynamics list is tapped: the topics page opens.
 */
public class ThemeProvider {
}
