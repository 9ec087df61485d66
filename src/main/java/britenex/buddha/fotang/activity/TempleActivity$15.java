package britenex.buddha.fotang.activity;

import britenex.buddha.db.TributeDateBaseDao;

/**
 * Loads tributes through TributeDateBaseDao, passing the activity in.
 */
class TempleActivity$15 implements Runnable {
    final TempleActivity activity;

    TempleActivity$15(TempleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new TributeDateBaseDao(this.activity).loadTributes(this.activity);
    }
}
