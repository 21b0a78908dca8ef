/*
 * onInit speaks only when initialisation succeeded and the helper still holds an engine, since
 * SpeechHelper.stop can null the engine before init finishes. QUEUE_FLUSH drops any earlier queued
 * speech.
 */
package helpers;

import android.speech.tts.TextToSpeech;

/**
 * Speaks the text once the engine is ready.
 */
public class SpeechInitListener implements TextToSpeech.OnInitListener {

    public final SpeechHelper speechHelper;
    public final String text;

    public SpeechInitListener(SpeechHelper speechHelper, String text) {
        this.speechHelper = speechHelper;
        this.text = text;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS && speechHelper.textToSpeech != null) {
            speechHelper.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "article");
        }
    }
}
