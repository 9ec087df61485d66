/*
 * Caches system messages and notices in one table, told apart only by the MsgTypeId column.
 * insertAll adds the fetched rows, deleteAll goes through BaseDao's clear(), and listByType reads
 * one kind back. SQL errors are printed and swallowed.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoSysMessage;

import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

/**
 * Local copy of the first page of system messages (MsgTypeId 1) or notices (MsgTypeId 2).
 */
public class DtoSysMessageDao extends BaseDao<DtoSysMessage> {

    public DtoSysMessageDao(Context context) {
        super(context, DtoSysMessage.class);
    }

    public void deleteAll() {
        clear();
    }

    public void insertAll(List<DtoSysMessage> messages) {
        if (messages == null) {
            return;
        }
        try {
            getDao().create(messages);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the query fails.
     */
    public List<DtoSysMessage> listByType(int msgTypeId) {
        // Filters on MsgTypeId alone, so listByType(2) yields just the stored notices.
        try {
            return getDao().queryBuilder().where().eq("MsgTypeId", new SelectArg(msgTypeId)).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
