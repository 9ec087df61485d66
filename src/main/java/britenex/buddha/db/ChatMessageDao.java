package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.ChatMessageBean;

import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * Local store of one-to-one chat messages. myUserCode is the account the row belongs to and
 * SendCode the other party of the conversation; IsMy marks the rows that account sent.
 */
public class ChatMessageDao extends BaseDao<ChatMessageBean> {

    public ChatMessageDao(Context context) {
        super(context, ChatMessageBean.class);
    }

    /**
     * Inserts a new message, or updates the row when the bean was read from the table.
     */
    public void saveMessage(ChatMessageBean message) {
        try {
            getDao().createOrUpdate(message);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Received messages of this account not yet read. Returns 0 if the query fails.
     */
    public long getUnreadCount(String myUserCode) {
        try {
            return getDao().queryBuilder().where().eq("myUserCode", new SelectArg(myUserCode))
                    .and().eq("IsMy", false).and().eq("isRead", false).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Messages of the conversation with sendCode. Returns 0 if the query fails.
     */
    public long getMessageCount(String sendCode) {
        try {
            return getDao().queryBuilder().where().eq("SendCode", new SelectArg(sendCode)).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Marks every message of the conversation as read.
     */
    public void markAsRead(String myUserCode, String sendCode) {
        try {
            UpdateBuilder<ChatMessageBean, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.updateColumnValue("isRead", true);
            updateBuilder.where().eq("myUserCode", new SelectArg(myUserCode)).and().eq("SendCode", new SelectArg(sendCode));
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * One page of the conversation, oldest first: size rows from row start on. Returns null if
     * the query fails.
     */
    public List<ChatMessageBean> queryByPage(int start, int size, String myUserCode, String sendCode) {
        try {
            return getDao().queryBuilder().orderBy("sendTimeLong", true).orderBy("id", true)
                    .offset((long) start).limit((long) size)
                    .where().eq("myUserCode", new SelectArg(myUserCode)).and().eq("SendCode", new SelectArg(sendCode))
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The whole conversation, newest first. Returns null if the query fails.
     */
    public List<ChatMessageBean> findMessages(String myUserCode, String sendCode) {
        try {
            return getDao().queryBuilder().orderBy("sendTimeLong", false).orderBy("id", false)
                    .where().eq("myUserCode", new SelectArg(myUserCode)).and().eq("SendCode", new SelectArg(sendCode))
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
