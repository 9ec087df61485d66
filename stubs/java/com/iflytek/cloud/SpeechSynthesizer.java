package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek speech synthesizer (the speech engine is not rebuilt). It keeps its
 * parameters; startSpeaking makes no sound: it tells the listener that speaking began and, a
 * moment later on the main thread, that the text was spoken, as the engine does after the last word.
 */
public class SpeechSynthesizer {
    private static final long SPEAK_MS = 300;
    private final Map<String, String> parameters = new HashMap<String, String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable done;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        if (value == null) parameters.remove(key);
        else parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        stopSpeaking();
        if (text == null || text.isEmpty() || listener == null) {
            return SpeechError.ERROR_ENGINE_NOT_AVAILABLE;
        }
        listener.onSpeakBegin();
        done = new Runnable() {
            @Override
            public void run() {
                done = null;
                listener.onSpeakProgress(100, 0, 0);
                listener.onCompleted(null);
            }
        };
        handler.postDelayed(done, SPEAK_MS);
        return 0;
    }

    public boolean isSpeaking() {
        return done != null;
    }

    public void pauseSpeaking() {
        if (done != null) handler.removeCallbacks(done);
    }

    public void resumeSpeaking() {
        if (done != null) handler.postDelayed(done, SPEAK_MS);
    }

    public void stopSpeaking() {
        if (done != null) handler.removeCallbacks(done);
        done = null;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
