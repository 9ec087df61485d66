/*
 * Receives speech-synthesis callbacks for the listen feature. A completion without error schedules
 * a TtsCompletedTask on mHandler after 500 ms, and an error is shown as a toast. Playback progress
 * updates the seek bar and the percentage label; the remaining callbacks do nothing.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 听书
 */
class TtsSynthesizerListener implements SynthesizerListener {
    final ReadOldActivity activity;

    TtsSynthesizerListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    // 会话结束回调接口，没有错误时，error为null
    public void onCompleted(SpeechError error) {
        if (error == null) {
            // The task is posted as a Runnable on mHandler, and when it runs it sends the arg1 = 1
            // message back to that same handler.
            activity.mHandler.postDelayed(new TtsCompletedTask(this), 500);
        } else {
            Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    // 缓冲进度回调
    // percent为缓冲进度0~100，beginPos为缓冲音频在文本中开始位置，endPos表示缓冲音频在文本中结束位置，info为附加信息。
    public void onBufferProgress(int percent, int beginPos, int endPos,
                                 String info) {
        // 合成进度
    }

    // 开始播放
    public void onSpeakBegin() {
    }

    // 暂停播放
    public void onSpeakPaused() {
    }

    // 播放进度回调
    // percent为播放进度0~100,beginPos为播放音频在文本中开始位置，endPos表示播放音频在文本中结束位置.
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
        // percent runs from 0 to 100 and is used unchanged, so 37 sets the bar to 37 and the label
        // to 37%.
        activity.mGcSeekBar.setProgress(percent);
        activity.mPopMicPlayBFB.setText(percent + "%");
    }

    // 恢复播放回调接口
    public void onSpeakResumed() {
    }

    // 会话事件回调接口
    public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
    }
}
