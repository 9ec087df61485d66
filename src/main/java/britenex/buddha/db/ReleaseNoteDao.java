/*
 * Reads one list type's rows from the local ORMLite table of release notes, and returns null
 * instead of throwing when the query fails.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.ReleaseNoteBean;

import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

/**
 * Cached release notes by list type (0 the user's own, 1 all).
 */
public class ReleaseNoteDao extends BaseDao<ReleaseNoteBean> {

    public ReleaseNoteDao(Context context) {
        super(context, ReleaseNoteBean.class);
    }

    public List<ReleaseNoteBean> queryByType(int type) {
        try {
            // A type with no stored rows gives an empty list, not null.
            return getDao().queryBuilder().where().eq("Type", new SelectArg(type)).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null only when the query failed, so callers must tell it apart from an empty list.
        return null;
    }
}
