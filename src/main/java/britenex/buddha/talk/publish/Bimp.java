package britenex.buddha.talk.publish;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked in AlbumActivity, as file paths, until the screen that asked for them has
 * used them.
 */
public class Bimp {
    public static final List<String> selectedPaths = new ArrayList<>();

    public static void clear() {
        selectedPaths.clear();
    }
}
