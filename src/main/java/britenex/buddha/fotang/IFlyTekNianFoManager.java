/*
 * Runs continuous speech recognition with the iFlytek SDK behind a modal dialog that shows
 * microphone volume, counting recitations from the recognized text. startListening shows the
 * dialog, picks the next of three temporary .wav paths, configures the recognizer and starts a
 * session. When a session ends with its last result, or with an error while the network is up, the
 * listener starts another session as long as listening is still true. Failures that end the
 * process post an EventBus message with code 303; the stop, cancel, release and destroy methods
 * clear listening so no session follows.
 */
package britenex.buddha.fotang;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class IFlyTekNianFoManager {
    private static final String TAG = "IFlyTekNianFoManager";
    /**
     * 语音识别核心类
     */
    private SpeechRecognizer recognizer;
    /**
     * 语音加载对话框
     */
    private GCDialogNew dialog;

    Context context;

    /**
     * 每次语音识别结果个数
     */
    public int resultCount = 0;

    /**
     * Set by startListening and cleared by every stop path and by ending errors; the recognizer
     * callbacks read it to decide whether to start another session, so clearing it is what ends
     * the restart loop.
     */
    boolean listening = false;

    /**
     * <strong>合成的音频文件路径</strong>
     */
    private String[] audioPaths;

    /**
     * 当前的音频文件
     */
    private int audioIndex = 0;

    /**
     * Lets the start toast appear only after the first successful start, not on each automatic
     * restart.
     */
    private boolean firstStart = true;
    /**
     * One Toast is reused with its text replaced, so a new message replaces the one on screen
     * instead of queueing behind it.
     */
    private final Toast toast;

    public IFlyTekNianFoManager(Context context) {
        this.context = context;
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        resultCount = 0;
        initDialog();
        initRecognizer();
    }

    private void initDialog() {
        try {
            dialog = new GCDialogNew(context, R.style.PoolDialog2).loadLayout(
                    R.layout.gcdialog_loading_nianfo);
            dialog.setCancelable(false);
            //麦克风音量图标
            volumeImage = (ImageView) dialog.getView(R.id.gcdialog_loading_image);
            //文字描述
            loadingText = (TextView) dialog.getView(R.id.gcdialog_loading_text);
            loadingText.setText("");
            //确定按钮
            loadingButton = (TextView) dialog.getView(R.id.gcdialog_loading_btn);
            tipText = (TextView) dialog.getView(R.id.gcdialog_tip_text);
            loadingButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //退出网络交互过程
                    cancelAndDismiss();
                    //EventBus
                    EventBus.getDefault().post(new EventBusMessage(353));
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ImageView volumeImage;
    private TextView loadingText;
    private TextView loadingButton;

    private TextView tipText;


    /**
     * 替换dialog文字
     */
    public void showLoadingText(String str) {
        try {
            if (loadingText != null) {
                loadingText.setText(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化语音识别器
     */
    private void initRecognizer() {
        try {
            SpeechUtility.createUtility(context, "appid=IFLYTEK_APP_ID_PLACEHOLDER");
            recognizer = SpeechRecognizer.createRecognizer(context, initListener);
            // Three paths so consecutive sessions write their audio to different files in the temp
            // directory; nextAudioIndex chooses among them.
            audioPaths = new String[3];//所录制的音频文件的地址
            audioPaths[0] = PathUtil.getTempPath() + "path1.wav";
            audioPaths[1] = PathUtil.getTempPath() + "path2.wav";
            audioPaths[2] = PathUtil.getTempPath() + "path3.wav";
            audioIndex = 0;
        } catch (Exception e) {
            e.printStackTrace();
            // A setup failure posts the same 303 message used for the other failures.
            EventBus.getDefault().post(new EventBusMessage(303));
        }
    }

    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        if (recognizer != null) {
            // The flag is cleared before cancel so a callback arriving after the cancel does not
            // start a new session.
            listening = false;
            recognizer.cancel();
        }
    }

    public void release() {
        try {
            if (recognizer != null) {
                recognizer.destroy();
                listening = false;
                // With the recognizer null, a later startListening builds a new one through
                // initRecognizer.
                recognizer = null;
                initListener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends listening, closes the dialog and frees the recognizer when the screen goes away.
     */
    public void destroy() {
        cancelAndDismiss();
        release();
        // After this, startListening can still run but shows no dialog.
        dialog = null;
    }

    public int getResultCount() {
        return resultCount;
    }

    final void showToast(String str) {
        try {
            if (toast != null) {
                toast.setText(str);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化监听。
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            try {
                // Only a nonzero code is an error; the license code shows its own message and,
                // unlike the others, posts no EventBus message.
                if (code == 11201) {
                    showToast(context.getString(R.string.speech_error_no_enough_license));
                } else if (code != 0) {
                    showToast(context.getString(R.string.nian_fo_yu_yin_error));
                    // 讯飞语音失败，转关闭状态
                    EventBus.getDefault().post(new EventBusMessage(303));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 根据识别后的结果，处理请求，以及录音状态
     */
    private void handleResult(RecognizerResult result) {
        if (result != null) {
            String text = parseResultText(result.getResultString());
            try {
                String sn = null;
                JSONObject resultJson = new JSONObject(result.getResultString());
                sn = resultJson.optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Counts separators, not pieces: the text is split on the full-width comma and pieces
            // minus one are added, so a，b，c gives three pieces and adds 2. Text without that comma
            // adds nothing.
            if (!TextUtils.isEmpty(text) && text.contains("，")) {
                //念佛结果分解
                String[] nianFoTimes = text.split("，");
                if (nianFoTimes != null && nianFoTimes.length >= 1) {
                    resultCount += nianFoTimes.length - 1;
                }
            }
        }
    }

    public void startListening() {
        try {
            listening = true;
            if (dialog != null) {
                dialog.show();
            }
            // Rebuilds the recognizer after release set it to null.
            if (recognizer == null) {
                initRecognizer();
            }
            // The index is advanced before use, including on the first session, so the first
            // session writes to path2.wav.
            configureRecognizer(audioPaths[nextAudioIndex()]);
            // A nonzero return means the session did not start, so a toast is shown and 303 is
            // posted.
            if (recognizer.startListening(recognizerListener) != 0) {
                showToast("语音念佛失败，请手动念佛");
                EventBus.getDefault().post(new EventBusMessage(303));
            } else {
                //第一次使用，显示开始念佛
                if (firstStart) {
                    showToast("开始念佛");
                }
                firstStart = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new EventBusMessage(303));
        }
    }

    /**
     * 退出dialog整个过程
     */
    public void cancelAndDismiss() {
        try {
            // Same order as stopListening: the flag goes first.
            listening = false;
            if (recognizer != null) {
                recognizer.cancel();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置识别属性
     */
    public void configureRecognizer(String path) {
        try {
            // Passing null for params clears previously set parameters before this session's
            // values are applied.
            recognizer.setParameter("params", null);
            //设置识别引擎
            recognizer.setParameter("engine_type", "cloud");
            //返回识别的数据类型
            recognizer.setParameter("result_type", "json");
            // 设置语言
            recognizer.setParameter("language", "zh_cn");
            // 设置语言区域
            recognizer.setParameter("accent", "mandarin");
            // 设置最大开始说话等待时间
            recognizer.setParameter("vad_bos", "5000");
            // 设置最后长静音等待时间
            recognizer.setParameter("vad_eos", "2000");
            // 设置按住说话监听
            recognizer.setParameter("asr_ptt", "1");
            recognizer.setParameter("audio_format", "wav");//保存的音频的后缀为wav
            String tempPath = Environment.getExternalStorageDirectory() + "/msc/"
                    + System.currentTimeMillis() + "iat.wav";
            // This session's audio is written to the path chosen by nextAudioIndex.
            recognizer.setParameter("asr_audio_path", path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 识别监听
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onError(SpeechError error) {
            try {
                // A null error skips the code checks and goes straight to the network check.
                if (error != null) {
                    // The license error ends listening at once and returns before the network
                    // check, so no restart is tried.
                    if (error.getErrorCode() == 11201) {
                        showToast(context.getString(R.string.speech_error_no_enough_license));
                        listening = false;
                        //用讯飞语音失败,转念佛关闭状态
                        EventBus.getDefault().post(new EventBusMessage(303));
                        return;
                    } else {
                        showToast(error.getPlainDescription(false));
                    }
                }
                // Other errors end the process when there is no network; with a network the
                // session restarts while listening is true, and otherwise the process-end message
                // is posted.
                if (!Common.isNetworkAvailable(context)) {
                    listening = false;
                    showToast(context.getString(R.string.no_network));
                    //用讯飞语音失败,转念佛关闭状态
                    EventBus.getDefault().post(new EventBusMessage(303));
                } else {
                    if (listening) {
                        startListening();
                    } else {
                        //语音过程结束,可以执行下一步操作
                        EventBus.getDefault().post(new EventBusMessage(303));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                //语音过程结束,可以执行下一步操作
                EventBus.getDefault().post(new EventBusMessage(303));
            }
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            try {
                handleResult(results);
                // Only a session's final result starts the next session; earlier partial results
                // are counted but do not restart.
                if (isLast) {//最后一次结果
                    if (listening) {//持续录音中
                        startListening();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                //语音过程结束,可以执行下一步操作
                EventBus.getDefault().post(new EventBusMessage(303));
            }
        }

        @Override
        public void onVolumeChanged(int v, byte[] data) {
            try {
                // Buckets: 0–10 shows speech_1, 11–15 speech_2, 16–23 speech_3, anything higher
                // speech_4; a level of 20 shows speech_3.
                if (v <= 10 && volumeImage != null) {
                    volumeImage.setImageResource(R.drawable.speech_1);
                } else if (v <= 15 && volumeImage != null) {

                    volumeImage.setImageResource(R.drawable.speech_2);
                } else if (v <= 23 && volumeImage != null) {
                    volumeImage.setImageResource(R.drawable.speech_3);
                } else if (volumeImage != null) {
                    volumeImage.setImageResource(R.drawable.speech_4);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {

        }

    };

    /**
     * 循环改变音频文件
     */
    private int nextAudioIndex() {
        // Cycles 0→1→2→0, and the range check below resets anything outside 0..2; starting from 0
        // and advancing before use, sessions use indexes 1, 2, 0, 1 and so on.
        if (audioIndex == 2) {//最大为2
            audioIndex = 0;
        } else {
            audioIndex++;
        }
        if (audioIndex > 2 || audioIndex < 0) {
            audioIndex = 0;
        }
        return audioIndex;
    }

    public static interface IFlyTekNianFoCallBack {
        public void onStatus(int status);
    }

    // 音频流识别数据结构
    public static String parseResultText(String json) {
        // Joins the first candidate w of every ws entry, so ws entries with candidates "a" and "b"
        // give "ab"; on a parse error it returns whatever was joined before the error, possibly
        // empty.
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 听写结果
                JSONObject wsItem = words.getJSONObject(i);
                JSONArray items = wsItem.getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    // 音频评测数据结构
    public static String parseResultDetail(String json) {
        // Lists every candidate's w text and sc score, one per line; the first candidate whose
        // text contains nomatch ends parsing and returns what was built so far plus the no-match
        // message.
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 听写结果
                JSONObject wsItem = words.getJSONObject(i);
                JSONArray items = wsItem.getJSONArray("cw");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject obj = items.getJSONObject(j);
                    if (obj.getString("w").contains("nomatch")) {
                        ret.append("没有匹配结果.");
                        return ret.toString();
                    }
                    ret.append("【结果】" + obj.getString("w"));
                    ret.append("【置信度】" + obj.getInt("sc"));
                    ret.append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret.append("没有匹配结果.");
        }
        return ret.toString();
    }

    // 音频评测数据结构
    public static String parseResultWithScore(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 听写结果
                JSONObject wsItem = words.getJSONObject(i);
                JSONArray items = wsItem.getJSONArray("cw");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject obj = items.getJSONObject(j);
                    if (obj.getString("w").contains("nomatch")) {
                        ret.append("没有匹配结果.");
                        return ret.toString();
                    }
                    ret.append("【结果】" + obj.getString("w"));
                    ret.append("\n");
                }
            }
            // Unlike parseResultDetail, the score is read once from the top-level sc field, and
            // optInt gives 0 when it is absent.
            ret.append("【置信度】" + joResult.optInt("sc"));
        } catch (Exception e) {
            e.printStackTrace();
            ret.append("没有匹配结果.");
        }
        return ret.toString();
    }


    // 分析翻译json
    public static String parseTranslation(String json, String key) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            String error = joResult.optString("ret");
            // ret equal to "0" returns the value under key in trans_result; any other ret returns
            // errmsg. A missing ret reads as an empty string and takes the errmsg branch, and a
            // missing trans_result throws, which yields an empty string.
            if (error.equals("0")) {
                JSONObject object = joResult.optJSONObject("trans_result");
                ret.append(object.optString(key));
            } else {
                ret.append(joResult.optString("errmsg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
