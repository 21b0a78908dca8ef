package helpers;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

/**
 * Holds the text-to-speech engine that reads an article aloud.
 */
public class SpeechHelper {

    public Activity activity;
    public TextToSpeech textToSpeech;

    public SpeechHelper(Activity activity) {
        this.activity = activity;
    }

    /** Stops reading and releases the engine, so the next reading starts a new one. */
    public void stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }
}
