package britenex.buddha.utils;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.widget.Player;

/**
 * Keeps the audio players of the open screens so that starting one pauses the others.
 */
public class PlayerUtil {
    private static final List<Player> players = new ArrayList<>();

    public static synchronized void addPlayer(Player player) {
        if (player != null && !players.contains(player)) {
            players.add(player);
        }
    }

    /**
     * Pauses every other registered player that is playing; released players are forgotten.
     */
    public static synchronized void stopOtherPlayers(Player current) {
        for (int i = players.size() - 1; i >= 0; i--) {
            Player player = players.get(i);
            if (player.isReleased()) {
                players.remove(i);
            } else if (player != current && player.isPlaying()) {
                player.pause();
            }
        }
    }
}
