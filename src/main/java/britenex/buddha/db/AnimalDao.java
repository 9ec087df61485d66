package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.AnimalBean;

import java.sql.SQLException;
import java.util.List;

/**
 * Local copy of the release-pool animal list.
 */
public class AnimalDao extends BaseDao<AnimalBean> {

    public AnimalDao(Context context) {
        super(context, AnimalBean.class);
    }

    public void deleteAll() {
        clear();
    }

    /**
     * A null list is ignored. The first failed insert stops the loop.
     */
    public void insertAll(List<AnimalBean> animals) {
        if (animals == null) {
            return;
        }
        try {
            getDao().create(animals);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the query fails.
     */
    public List<AnimalBean> queryAll() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
