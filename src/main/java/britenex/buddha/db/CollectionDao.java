/*
 * Keeps the favourites list on the device. insertAll only adds rows, so replacing the list takes
 * deleteAll first, and queryAll reads every row with no ordering. SQL failures are printed and
 * swallowed, so a caller sees only a null result or an unchanged table.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.Collection;

import java.sql.SQLException;
import java.util.List;

/**
 * Local copy of the user's favourites list.
 */
public class CollectionDao extends BaseDao<Collection> {

    public CollectionDao(Context context) {
        super(context, Collection.class);
    }

    public void deleteAll() {
        clear();
    }

    public void insertAll(List<Collection> collections) {
        if (collections == null) {
            return;
        }
        try {
            getDao().create(collections);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the query fails.
     */
    public List<Collection> queryAll() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
