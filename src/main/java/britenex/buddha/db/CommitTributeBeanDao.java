package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.CommitTributeBean;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * Queue of offerings placed on this device that still have to be sent to the server.
 */
public class CommitTributeBeanDao extends BaseDao<CommitTributeBean> {

    public CommitTributeBeanDao(Context context) {
        super(context, CommitTributeBean.class);
    }

    public void insert(CommitTributeBean bean) {
        try {
            getDao().create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(CommitTributeBean bean) {
        insert(bean);
    }

    /**
     * The rows not yet marked as sent. Returns null if the query fails.
     */
    public List<CommitTributeBean> findAll() {
        try {
            return getDao().queryBuilder().where().eq("IsCommitDataToServer", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Marks the offerings of this tribute before this buddha as sent.
     */
    public void setCommitted(int buddhaId, int tributeId) {
        try {
            UpdateBuilder<CommitTributeBean, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.updateColumnValue("IsCommitDataToServer", true);
            updateBuilder.where().eq("BuddhaId", new SelectArg(buddhaId)).and().eq("TributeId", new SelectArg(tributeId));
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the offerings of this tribute before this buddha.
     */
    public void delete(int buddhaId, int tributeId) {
        try {
            DeleteBuilder<CommitTributeBean, Integer> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq("BuddhaId", new SelectArg(buddhaId)).and().eq("TributeId", new SelectArg(tributeId));
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every offering of this tribute.
     */
    public void delete(int tributeId) {
        try {
            DeleteBuilder<CommitTributeBean, Integer> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq("TributeId", new SelectArg(tributeId));
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list is ignored.
     */
    public void deleteAll(List<CommitTributeBean> beans) {
        if (beans == null) {
            return;
        }
        try {
            getDao().delete(beans);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
