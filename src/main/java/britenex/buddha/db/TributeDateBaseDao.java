package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.init.InitData;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;

/**
 * The offerings placed on this device, one row per offering: its type, the tribute, when it was
 * placed and for how long, and the owner key (the buddha's name or the hall's record key) it was
 * placed before.
 */
public class TributeDateBaseDao extends BaseDao<TributeDate> {

    public TributeDateBaseDao(Context context) {
        super(context, TributeDate.class);
    }

    public void insert(TributeDate tributeDate) {
        try {
            getDao().create(tributeDate);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(TributeDate tributeDate) {
        insert(tributeDate);
    }

    /**
     * The newest offering of this type before this owner, or null when there is none or the query
     * fails.
     */
    public TributeDate queryByType(int tributeTypeId, String ownerKey) {
        try {
            return getDao().queryBuilder().orderBy("_id", false)
                    .where().eq("TributeTypeId", new SelectArg(tributeTypeId)).and().eq("OwnerKey", new SelectArg(ownerKey))
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public TributeDate query(int tributeTypeId, String ownerKey) {
        return queryByType(tributeTypeId, ownerKey);
    }

    public TributeDate queryTribute(int tributeTypeId, String ownerKey) {
        return queryByType(tributeTypeId, ownerKey);
    }

    public TributeDate findByType(int tributeTypeId, String ownerKey) {
        return queryByType(tributeTypeId, ownerKey);
    }

    public TributeDate getTribute(int tributeTypeId, String ownerKey) {
        return queryByType(tributeTypeId, ownerKey);
    }

    /**
     * Deletes every offering of this type before this owner.
     */
    public void deleteByType(int tributeTypeId, String ownerKey) {
        try {
            DeleteBuilder<TributeDate, Integer> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq("TributeTypeId", new SelectArg(tributeTypeId)).and().eq("OwnerKey", new SelectArg(ownerKey));
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(int tributeTypeId, String ownerKey) {
        deleteByType(tributeTypeId, ownerKey);
    }

    /**
     * Refreshes the tribute list from the server (see InitData.loadTributes). Runs on the caller's
     * thread.
     */
    public void loadTributes(Context context) {
        InitData.getInstance(context).loadTributes();
    }

    public void loadTributeData(Context context) {
        loadTributes(context);
    }
}
