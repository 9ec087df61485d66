/*
 * Press-and-hold voice recorder button. DOWN starts a MediaRecorder writing an AMR file, a
 * one-second timer and a polling thread, and opens the dialog. Dragging past the bounds switches
 * to the cancel state and back, and UP or CANCEL stops everything and decides whether to report
 * the file. The recording field gates the polling thread, elapsedSeconds is written by the timer
 * thread and read on release, and filePath is set before stopRecording checks it. The timer feeds
 * countHandler and the polling thread feeds amplitudeHandler.
 */
package britenex.buddha.gongxiu.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.utils.AutoRecordingDialog;
import britenex.buddha.utils.PathUtil;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class GXAudioText extends TextView  {

    private static final int STATE_NORMAL = 1;//正常状态
    private static final int STATE_RECORDING = 2;//录音状态
    private static final int STATE_CANCEL = 3;//取消录音状态
    private int state = STATE_NORMAL;//当前状态
    private String filePath;

    /**
     * Equals 273, the literal that GXAudioTextAmplitudeRunnable sends to amplitudeHandler.
     */
    private static final int MSG_AMPLITUDE = 0x111;
    private static final int MAX_MOVE_OFFSET = 50;//视为取消录音位移，单位像素
    private MediaRecorder recorder;
    private PathCallBack pathCallBack;
    /**
     * True from DOWN until resetState; the polling thread keeps looping, and updateState shows the
     * recording dialog mode, only while it is true.
     */
    boolean recording = false;
    AutoRecordingDialog recordingDialog;//显示音量弹窗
    private Timer timer;
    private TimerTask timerTask;
    /**
     * The timer ticks once at start, so a one-second hold already reads 2; stopRecording zeroes it
     * in every branch.
     */
    int elapsedSeconds = 0;//录音计时
    int maxSeconds = 60;//最大记录
    private String normalText = "";
    private String recordingText = "";
    private String cancelText = "";
    private OnTouchListener touchListener;

    public interface PathCallBack {
        void onRecordFinished(String path, int time);
    }

    public GXAudioText(Context context) {
        super(context);
        loadTexts();
        if (recordingDialog == null) {
            recordingDialog = new AutoRecordingDialog(getContext());
        }
    }

    public GXAudioText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadTexts();
        if (recordingDialog == null) {
            recordingDialog = new AutoRecordingDialog(getContext());
        }
    }

    public GXAudioText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadTexts();
        if (recordingDialog == null) {
            recordingDialog = new AutoRecordingDialog(getContext());
        }
    }

    private void loadTexts() {
        normalText = getContext().getString(R.string.normal);
        recordingText = getContext().getString(R.string.recording);
        cancelText = getContext().getString(R.string.want_to_cancle);
    }

    /**
     * Bound to the looper of the thread that constructs the view. The timer sends what 0 once the
     * limit is reached, and what 10 with the remaining seconds as obj during the last ten.
     */
    Handler countHandler = new Handler(new GXAudioTextCountCallback(this));

    private Runnable amplitudeRunnable = new GXAudioTextAmplitudeRunnable(this);

    Handler amplitudeHandler = new GXAudioTextAmplitudeHandler(this);

    /**
     * This name shadows View.OnTouchListener inside the class, so setOnTouchListener below
     * overloads the View method rather than overriding it.
     */
    public interface OnTouchListener{
        void onRecordStart();
        void onRecordMove();
        void onRecordEnd();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener!=null){
                    touchListener.onRecordStart();
                }
                // recording is still false at this point, so updateState only sets the text;
                // showRecordingDialog is what opens the dialog.
                updateState(STATE_RECORDING);
                recordingDialog.showRecordingDialog();
                startTimer();
                recording = true;
                startRecording();
                new Thread(amplitudeRunnable).start();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchListener!=null){
                    touchListener.onRecordMove();
                }
                if (recording) {
                    // Example on a 100 px tall button: y of -40 stays recording, while y of -60 or
                    // an x past the width cancels; sliding back in resumes recording.
                    if (isOutOfBounds(x, y)) {
                        updateState(STATE_CANCEL);
                    } else {
                        updateState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                stopRecording();
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecording();
                break;
        }
        return true;
    }

    /**
     * The timer and recorder stop before the file check so the count is final and the recorder has
     * stopped. The state is read before resetState returns it to normal.
     */
    final void stopRecording() {
        if (touchListener!=null){
            touchListener.onRecordEnd();
        }
        try {
            if (timerTask!=null){
                timerTask.cancel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (timer!=null) {
            timer.purge();
            timer.cancel();
            timer = null;
            timerTask = null;
        }
        releaseRecorder();
        // Success needs three things: the recording state, the file on disk and more than one
        // tick, which means a hold of about a second or more.
        if (state == STATE_RECORDING && new File(filePath).exists() && elapsedSeconds > 1) {
            recordingDialog.dismissDialog();
            if (pathCallBack != null) {
                pathCallBack.onRecordFinished(filePath, elapsedSeconds);
            }
            elapsedSeconds = 0;
        } else if (state == STATE_CANCEL) {
            elapsedSeconds = 0;
            recordingDialog.dismissDialog();
        }//录音太短
        else if (elapsedSeconds <= 1) {
            elapsedSeconds = 0;
            recordingDialog.showTooShort();
            amplitudeHandler.postDelayed(new GXAudioTextResetRunnable(this), 300);
        } else {
            elapsedSeconds = 0;
            recordingDialog.dismissDialog();
        }
        resetState();
    }

    /**
     * A null argument keeps the current text. New text only shows on the next state change, since
     * updateState sets text only when the state differs.
     */
    public void setStateText(String normal, String recording, String cancel) {
        if (normal != null) normalText = normal;
        if (recording != null) recordingText = recording;
        if (cancel != null) cancelText = cancel;
    }

    public void setActionText(String text1, String text2) {
        recordingDialog.setActionText(text1, text2);
    }

    private void updateState(int state) {
        if (this.state != state) {
            this.state = state;
            switch (state) {
                case STATE_NORMAL:
                    setText(normalText);
                    break;
                case STATE_RECORDING:
                    setText(recordingText);
                    if (recording) {
                        recordingDialog.showRecording();
                    }
                    break;
                case STATE_CANCEL:
                    setText(cancelText);
                    recordingDialog.showWantToCancel();
                    break;
            }
        }
    }

    /**
     * Example with maxSeconds 60: tick 55 sends what 10 with obj 5, and tick 60 and each later
     * tick send what 0.
     */
    private void startTimer() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                ++elapsedSeconds;
                int remaining = maxSeconds - elapsedSeconds;
                if (remaining <= 0) {
                    countHandler.sendMessage(countHandler.obtainMessage(0));
                }
                if (remaining > 0 && remaining <= 10) {
                    countHandler.sendMessage(countHandler.obtainMessage(10, remaining));
                }
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * The name is UtilsMd5.encodeByMD5 of the current milliseconds, placed under
     * PathUtil.getChatAudioPath(), with .amr to match the AMR-NB output set next. prepare and
     * start failures are only logged.
     */
    private void startRecording() {
        String time = UtilsMd5.encodeByMD5(System.currentTimeMillis() + "");
        filePath = PathUtil.getChatAudioPath() + time + ".amr";
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales getMaxAmplitude, which is 0 to 32767 since the previous call, into 1..maxLevel. For
     * example, maxLevel 7 and amplitude 16384 give 7*16384/32768 = 3, plus 1 is 4. A null recorder
     * after release throws, which gives 1.
     */
    public int getVolume(int maxLevel) {
        try {
            return maxLevel * recorder.getMaxAmplitude() / 32768 + 1;
        } catch (Exception e) {
        }
        return 1;
    }

    private boolean isOutOfBounds(int x, int y) {
        return x < 0 || x > getWidth() || y < -MAX_MOVE_OFFSET || y > getHeight() + MAX_MOVE_OFFSET;
    }

    /**
     * stop throws a RuntimeException when no valid audio was captured, as on a very short press;
     * swallowing it lets release still run and recorder become null.
     */
    private void releaseRecorder() {
        try {
            if (recorder!=null) {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                try {
                    recorder.stop();
                } catch (RuntimeException e) {
                }
                recorder.release();
                recorder = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void resetState() {
        recording = false;
        updateState(STATE_NORMAL);
    }

    public void setOnPathCallBack(PathCallBack pathCallBack) {
        this.pathCallBack = pathCallBack;
    }


    public void setOnTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
