package britenex.buddha.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.ChatService;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.RingUtils;
import britenex.buddha.utils.SpUtil;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;

/**
 * The chat's UDP channel to the host System.GetChatService named ("Udp", host:port). Each
 * datagram that arrives is a chat message as JSON (ChatMessageBean); it is stored for the signed-in
 * user, the observers are told on the main thread and the open chat screens get it (EventBus
 * 93). The heartbeat goes out through send.
 */
public class UdpSocketClient extends Observable {
    public static UdpSocketClient instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DatagramSocket socket;
    private InetSocketAddress server;
    private Thread receiver;
    private volatile boolean running;

    private UdpSocketClient(Context context) {
        this.context = context.getApplicationContext();
        start();
    }

    public static synchronized UdpSocketClient getInstance(Context context) {
        if (instance == null) {
            instance = new UdpSocketClient(context);
        }
        return instance;
    }

    private void start() {
        try {
            ChatService service = SpUtil.getChatService(context);
            if (service == null || TextUtils.isEmpty(service.getUdp()) || !service.getUdp().contains(":")) {
                return;
            }
            String udp = service.getUdp();
            int colon = udp.lastIndexOf(':');
            server = new InetSocketAddress(udp.substring(0, colon), Integer.parseInt(udp.substring(colon + 1)));
            socket = new DatagramSocket();
            running = true;
            receiver = new Thread(new Runnable() {
                @Override
                public void run() {
                    receive();
                }
            }, "chat-udp");
            receiver.setDaemon(true);
            receiver.start();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void receive() {
        byte[] buffer = new byte[64 * 1024];
        while (running && socket != null) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                if (!server.equals(packet.getSocketAddress())) {
                    continue;
                }
                String text = new String(packet.getData(), 0, packet.getLength(), "UTF-8");
                if (text.trim().startsWith("{")) {
                    deliver(new Gson().fromJson(text, ChatMessageBean.class));
                }
            } catch (Exception e) {
                if (running) {
                    ExCatch.handle(e);
                }
            }
        }
    }

    /**
     * Stores a received message for the signed-in user with its send time, tells the observers and rings (RingUtils).
     */
    void deliver(final ChatMessageBean message) {
        if (message == null || !UserInfo.isLogin()) {
            return;
        }
        message.myUserCode = MainApplication.userInfo.getCode();
        message.IsMy = false;
        // the chats sort by sendTimeLong: the host's send time, as for a sent message
        long sent = DateUtil.parseDateTimeToMillis(message.getSendTime());
        message.sendTimeLong = sent != 0 ? sent : new Date().getTime();
        new ChatMessageDao(context).saveMessage(message);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setChanged();
                notifyObservers(message);
                List<ChatMessageBean> received = new ArrayList<>();
                received.add(message);
                EventBus.getDefault().post(new EventBusMessage(93, received));
                RingUtils.onReceiveMessages(context, received);
            }
        });
    }

    /**
     * Sends one datagram of text to the chat host; nothing happens when no host is known.
     */
    public void send(final String text) {
        if (socket == null || server == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = text.getBytes("UTF-8");
                    socket.send(new DatagramPacket(data, data.length, server));
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }).start();
    }

    /**
     * Stops receiving; the next getInstance opens the channel again.
     */
    public void stop() {
        close();
    }

    /**
     * Closes the socket and forgets this client.
     */
    public void close() {
        running = false;
        if (socket != null) {
            socket.close();
            socket = null;
        }
        synchronized (UdpSocketClient.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
