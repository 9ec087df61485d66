package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.Song;

import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;

/**
 * Songs known on this device, with their download state.
 */
public class SongDao extends BaseDao<Song> {

    public SongDao(Context context) {
        super(context, Song.class);
    }

    /**
     * The song with this id and url, or null when there is none or the query fails.
     */
    public Song querySong(int musicId, String netUrl) {
        try {
            return getDao().queryBuilder().where().eq("Music_id", new SelectArg(musicId))
                    .and().eq("NetUrl", new SelectArg(netUrl)).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
