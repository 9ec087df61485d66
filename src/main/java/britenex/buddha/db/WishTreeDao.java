package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.WishTreeBean;

import java.sql.SQLException;
import java.util.List;

/**
 * The last batch of wishes shown on the wish tree.
 */
public class WishTreeDao extends BaseDao<WishTreeBean> {

    public WishTreeDao(Context context) {
        super(context, WishTreeBean.class);
    }

    /**
     * Replaces the stored batch with this one; a null list keeps it.
     */
    public void saveAll(List<WishTreeBean> wishes) {
        if (wishes == null) {
            return;
        }
        try {
            clear();
            getDao().create(wishes);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the query fails.
     */
    public List<WishTreeBean> getAll() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
