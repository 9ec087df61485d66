/*
 * Runs a countdown for a chosen number of minutes and rings the notification sound at zero. For a
 * sit of at least 60 seconds by a signed-in user, it posts the start time and the seconds sat in
 * the background. The start button both starts and stops: with no timer it calls start, otherwise
 * finishSit, which the timer's end also calls. The timer field is the shared state. It is non-null
 * only while a sit runs, it locks the duration buttons, and finishSit and onDestroy both cancel
 * and clear it.
 */
package britenex.buddha.activity;

import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.DateUtil;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * The sitting-meditation timer: pick a length, start, and a bell sounds when the time is up. A sit
 * of at least a minute (finished or ended early) is recorded for a signed-in user
 * (SitInMeditation.Post with the start time and the seconds sat) and the result is OK.
 */
public class Meditation extends BaseActivity {
    private static final int[] MINUTES = {10, 20, 30, 60};

    private TextView timeView;
    private Button startButton;
    /**
     * The default length is 20 minutes, the second choice.
     */
    private int minutes = MINUTES[1];
    private CountDownTimer timer;
    private long startMillis;
    /** When the sit started on the clock the timer counts by (SystemClock), for the seconds sat. */
    private long startElapsed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation);
        timeView = (TextView) findViewById(R.id.meditation_time);
        startButton = (Button) findViewById(R.id.meditation_start);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout durations = (LinearLayout) findViewById(R.id.meditation_durations);
        for (final int length : MINUTES) {
            Button choice = new Button(this);
            choice.setText(String.format(getString(R.string.meditation_minutes), length));
            choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The length can change only while no sit is running.
                    if (timer == null) {
                        minutes = length;
                        showTime(minutes * 60L);
                    }
                }
            });
            durations.addView(choice, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer == null) {
                    start();
                } else {
                    finishSit();
                }
            }
        });
        showTime(minutes * 60L);
        startButton.setText(getString(R.string.meditation_start));
    }

    /**
     * Shows whole minutes and the leftover seconds, so 1200 shows "20:00" and 75 shows "01:15".
     */
    private void showTime(long seconds) {
        timeView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    private void start() {
        // The wall-clock start is used only for the time sent in the record.
        startMillis = System.currentTimeMillis();
        startElapsed = SystemClock.elapsedRealtime();
        startButton.setText(getString(R.string.meditation_stop));
        timer = new CountDownTimer(minutes * 60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the display never runs a second early: 59001 ms left gives (59001 +
                // 999) / 1000 = 60, shown as "01:00".
                showTime((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                showTime(0);
                // ringBell catches its own errors, so a failed bell still lets the sit be
                // recorded.
                ringBell();
                finishSit();
            }
        }.start();
    }

    private void ringBell() {
        try {
            RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void finishSit() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field makes the next start-button tap begin a new sit and frees the
            // duration buttons.
            timer = null;
        }
        startButton.setText(getString(R.string.meditation_start));
        // Integer division drops the fraction. Stopping after 59.9 s gives 59, which is below the
        // 60 s minimum and is not sent; 95.4 s gives 95.
        final int seconds = (int) ((SystemClock.elapsedRealtime() - startElapsed) / 1000);
        if (seconds < 60 || !UserInfo.isLogin()) {
            return;
        }
        final String time = DateUtil.formatDateTime(new Date(startMillis));
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                DataHandle<Object> handle = new DataHandle<Object>(null)
                        .appCallPost(AppCallPost.sitInMeditationPost(time, String.valueOf(seconds)), Object.class);
                // The sit counts as recorded when DataHandle's error text is empty.
                return "".equals(handle.getError());
            }

            @Override
            protected void onPostExecute(Boolean recorded) {
                // Skips the toast and the result if the activity is closing by the time the post
                // returns.
                if (recorded && !isFinishing()) {
                    showToast(getString(R.string.meditation_done));
                    setResult(RESULT_OK);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so onFinish can't ring the bell or post after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
