package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.BuddhaCustomBean;

import java.sql.SQLException;

/**
 * Holds the user's one custom shrine (hall), as last read from or saved to the server.
 */
public class BuddhaCustomDao extends BaseDao<BuddhaCustomBean> {

    public BuddhaCustomDao(Context context) {
        super(context, BuddhaCustomBean.class);
    }

    public void deleteAll() {
        clear();
    }

    /**
     * The stored shrine, or null when there is none or the query fails.
     */
    public BuddhaCustomBean query() {
        try {
            return getDao().queryBuilder().queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces the stored shrine with this one.
     */
    public void saveOrUpdate(BuddhaCustomBean bean) {
        if (bean == null) {
            return;
        }
        try {
            clear();
            getDao().create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
