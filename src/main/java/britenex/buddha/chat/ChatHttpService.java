/*
 * Keeps one daemon timer per service instance that polls the chat host at a fixed period and
 * passes each received message to UdpSocketClient.deliver.
 */
package britenex.buddha.chat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.ChatService;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.SpUtil;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * While the app runs, asks the chat host at once and then every HttpSec seconds (30 when unknown) for
 * the signed-in user's new chat messages (Chat.GetNewMsg) and hands them on like the UDP channel does.
 */
public class ChatHttpService extends Service {
    private static final int DEFAULT_SECONDS = 30;
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This guard keeps repeated start commands from adding a second timer; the period is read
        // only here, so a later HttpSec change takes effect once the service is recreated.
        if (timer == null) {
            ChatService service = SpUtil.getChatService(this);
            int seconds = service != null && service.getHttpSec() > 0 ? service.getHttpSec() : DEFAULT_SECONDS;
            timer = new Timer("chat-http", true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    poll();
                }
            }, 0, seconds * 1000L);
        }
        // START_STICKY lets the system recreate the service after killing it, and the new instance
        // starts a fresh timer.
        return START_STICKY;
    }

    private void poll() {
        // Everything is caught because an exception escaping a TimerTask ends the Timer's thread
        // and all later polls.
        try {
            if (!UserInfo.isLogin()) {
                // A signed-out user just skips this round; the timer keeps running.
                return;
            }
            DataHandle<List<ChatMessageBean>> handle = new DataHandle<List<ChatMessageBean>>(null);
            List<ChatMessageBean> messages = handle.appChatCallPost(new Object[]{"Chat.GetNewMsg"}, new TypeToken<List<ChatMessageBean>>() {
            }.getType()).getResult();
            if (messages == null) {
                return;
            }
            UdpSocketClient client = UdpSocketClient.getInstance(this);
            for (ChatMessageBean message : messages) {
                client.deliver(message);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
