package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoChantBuddhaDayData;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

/**
 * Chanting results by day, one row per CurDateTime.
 */
public class DtoChantBuddhaDayDataDao extends BaseDao<DtoChantBuddhaDayData> {

    public DtoChantBuddhaDayDataDao(Context context) {
        super(context, DtoChantBuddhaDayData.class);
    }

    /**
     * Stores the day's data, replacing an earlier row of the same day.
     */
    public void saveDayData(DtoChantBuddhaDayData data) {
        try {
            DeleteBuilder<DtoChantBuddhaDayData, Integer> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq("CurDateTime", new SelectArg(data.getCurDateTime()));
            deleteBuilder.delete();
            getDao().create(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The rows of this day. Returns null if the query fails.
     */
    public List<DtoChantBuddhaDayData> queryByDate(String curDateTime) {
        try {
            return getDao().queryBuilder().where().eq("CurDateTime", new SelectArg(curDateTime)).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
