/*
 * Keeps one lazily built singleton whose daemon Timer runs beat at once and then at a fixed
 * period, each beat sending a small JSON object through the UdpSocketClient singleton. The period
 * is read only in the constructor, so a new AliveSec takes effect only after stop and a fresh
 * getInstance.
 */
package britenex.buddha.chat;

import android.content.Context;

import britenex.buddha.MainApplication;
import britenex.buddha.entity.ChatService;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.utils.SpUtil;

import com.google.gson.JsonObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Tells the chat host every AliveSec seconds (30 when unknown) which signed-in user listens on
 * this device, so it can send the user's messages here.
 */
public class UdpHeartBeat {
    private static final int DEFAULT_SECONDS = 30;
    private static UdpHeartBeat instance;

    private final Context context;
    private Timer timer;

    private UdpHeartBeat(Context context) {
        this.context = context.getApplicationContext();
        ChatService service = SpUtil.getChatService(this.context);
        // AliveSec 20 gives a 20 s period, or 20000 ms; a missing service or a value of 0 or less
        // gives 30 s.
        int seconds = service != null && service.getAliveSec() > 0 ? service.getAliveSec() : DEFAULT_SECONDS;
        timer = new Timer("chat-heartbeat", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                beat();
            }
        }, 0, seconds * 1000L);
    }

    public static synchronized UdpHeartBeat getInstance(Context context) {
        if (instance == null) {
            instance = new UdpHeartBeat(context);
        }
        return instance;
    }

    private void beat() {
        // While signed out, the timer keeps ticking but sends nothing, so beats resume on the
        // first tick after login.
        if (!UserInfo.isLogin()) {
            return;
        }
        JsonObject beat = new JsonObject();
        beat.addProperty("Type", "Heartbeat");
        beat.addProperty("Code", MainApplication.userInfo.getCode());
        beat.addProperty("SessionId", MainApplication.sessionId == null ? "" : MainApplication.sessionId);
        UdpSocketClient.getInstance(context).send(beat.toString());
    }

    /**
     * Stops the heartbeat; the next getInstance starts it again.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        synchronized (UdpHeartBeat.class) {
            // Only clears the field if it still points here, so stopping an old instance cannot
            // drop a newer one.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
