/*
 * Run after speech finishes, sends a message with arg1 set to 1 to the activity's handler, so the
 * follow-up work happens through mHandler.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.os.Message;

import java.util.TimerTask;

class TtsCompletedTask extends TimerTask {
    final TtsSynthesizerListener outer;
    TtsCompletedTask(TtsSynthesizerListener ttsSynthesizerListener) {
        this.outer=ttsSynthesizerListener;
    }


    @Override
    public void run() {
        Message message = Message.obtain();
        message.arg1 = 1;
        outer.activity.mHandler.sendMessage(message);
    }
}
