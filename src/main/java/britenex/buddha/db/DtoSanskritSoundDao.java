package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoSanskritSound;

import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;

/**
 * Sanskrit sounds known on this device.
 */
public class DtoSanskritSoundDao extends BaseDao<DtoSanskritSound> {

    public DtoSanskritSoundDao(Context context) {
        super(context, DtoSanskritSound.class);
    }

    /**
     * The sound with this file url, or null when there is none or the query fails.
     */
    public DtoSanskritSound queryByUrl(String url) {
        try {
            return getDao().queryBuilder().where().eq("Url", new SelectArg(url)).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
