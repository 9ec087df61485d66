package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.GDBuddhaBean;

import java.sql.SQLException;
import java.util.List;

/**
 * The catalogue of buddha images of the shrine. Its rows come with the database (assets/buddha.sql);
 * the app only changes which of them are selected and where they stand.
 */
public class GDBuddhaDao extends BaseDao<GDBuddhaBean> {

    public GDBuddhaDao(Context context) {
        super(context, GDBuddhaBean.class);
    }

    /**
     * Every buddha of the catalogue. Returns null if the query fails.
     */
    public List<GDBuddhaBean> queryAll() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The buddhas placed in the shrine. Returns null if the query fails.
     */
    public List<GDBuddhaBean> querySelected() {
        try {
            return getDao().queryBuilder().where().eq("isSelected", true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Updates the row the bean was read from.
     */
    public void update(GDBuddhaBean bean) {
        try {
            getDao().update(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the objects ORMLite may keep for this table, so the next query reads the rows again.
     */
    public void clearCache() {
        getDao().clearObjectCache();
    }
}
