package britenex.buddha.regular;

import android.app.IntentService;
import android.content.Intent;

import britenex.buddha.music.manage.MusicPlayerManage;

/**
 * The sleep timer: BaseActivity arms an alarm for the "music_time_task" minutes when the app goes
 * to the background. When the alarm fires ("action" = "timeout"), the music stops and every
 * screen is closed.
 */
public class TimeoutService extends IntentService {

    public TimeoutService() {
        super("TimeoutService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !"timeout".equals(intent.getStringExtra("action"))) {
            return;
        }
        try {
            MusicPlayerManage.getInstance(this).pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityListUtil.getInstance().finishAll();
    }
}
