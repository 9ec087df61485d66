package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoGetGifts;

import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

/**
 * The catalogue of gifts one user can send another, refreshed from the server at start.
 */
public class DtoGetGiftsDao extends BaseDao<DtoGetGifts> {

    public DtoGetGiftsDao(Context context) {
        super(context, DtoGetGifts.class);
    }

    /**
     * Replaces the stored catalogue with this list; a null or empty list keeps it.
     */
    public void saveAll(List<DtoGetGifts> gifts) {
        if (gifts == null || gifts.size() == 0) {
            return;
        }
        try {
            clear();
            getDao().create(gifts);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the query fails.
     */
    public List<DtoGetGifts> queryAll() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The gifts with this server Id. Returns null if the query fails.
     */
    public List<DtoGetGifts> queryByGiftId(int giftId) {
        try {
            return getDao().queryBuilder().where().eq("Id", new SelectArg(giftId)).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
