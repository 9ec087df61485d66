/*
 * Writes prayer cards to the local table. save does the same as insert, and each call adds a new
 * row. A failed insert is only printed, so the caller is never told.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.LiFoCard;

import java.sql.SQLException;

/**
 * Prayer cards (wishes, repentances, blessings) written on this device.
 */
public class LiFoCardDao extends BaseDao<LiFoCard> {

    public LiFoCardDao(Context context) {
        super(context, LiFoCard.class);
    }

    public void insert(LiFoCard card) {
        try {
            getDao().create(card);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void save(LiFoCard card) {
        insert(card);
    }
}
