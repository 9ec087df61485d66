/*
 * Keeps the received gifts on the device. insertAll only appends, so the stored list is replaced
 * by calling deleteAll first, and queryAll returns every row, unordered. SQL failures are printed
 * and swallowed, so callers get a null list or an unchanged table.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoMyGifts;

import java.sql.SQLException;
import java.util.List;

/**
 * Local copy of the gifts the user received.
 */
public class MyGiftLsitDao extends BaseDao<DtoMyGifts> {

    public MyGiftLsitDao(Context context) {
        super(context, DtoMyGifts.class);
    }

    public void deleteAll() {
        clear();
    }

    public void insertAll(List<DtoMyGifts> gifts) {
        if (gifts == null) {
            return;
        }
        try {
            getDao().create(gifts);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the query fails.
     */
    public List<DtoMyGifts> queryAll() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
