package britenex.buddha.db;

import android.content.Context;

/**
 * Handed to TributeBeanDao's typed queries, which do not read it.
 */
public class MeritValueDao {
    private DatabaseHelper databaseHelper;

    public MeritValueDao(Context context) {
        this.databaseHelper = DatabaseHelper.getInstance(context);
    }
}
