/*
 * Keeps the received blessings on the device. insertList only appends, so a refresh calls
 * deleteAll before it, and queryAll returns every row without ordering. SQL failures are printed
 * and swallowed, leaving the caller a null list or an unchanged table.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoWish;

import java.sql.SQLException;
import java.util.List;

/**
 * Local copy of the blessings the user received.
 */
public class DtoWishDao extends BaseDao<DtoWish> {

    public DtoWishDao(Context context) {
        super(context, DtoWish.class);
    }

    public void deleteAll() {
        clear();
    }

    public void insertList(List<DtoWish> wishes) {
        if (wishes == null) {
            return;
        }
        try {
            getDao().create(wishes);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the query fails.
     */
    public List<DtoWish> queryAll() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
