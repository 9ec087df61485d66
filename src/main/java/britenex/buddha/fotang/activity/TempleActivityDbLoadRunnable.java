/*
 * Loads tributes when run, by building a new TributeDateBaseDao with the activity and passing that
 * same activity to loadTributes.
 */
package britenex.buddha.fotang.activity;

import britenex.buddha.db.TributeDateBaseDao;

/**
 * Loads tributes through TributeDateBaseDao, passing the activity in.
 */
class TempleActivityDbLoadRunnable implements Runnable {
    final TempleActivity activity;

    TempleActivityDbLoadRunnable(TempleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new TributeDateBaseDao(this.activity).loadTributes(this.activity);
    }
}
