package listener;

/**
 * Load-state events of a web page, relayed to the screen that shows it.
 */
public interface LoadStateListener {

    void onMessage(String message);

    void onContent();

    void onLoading();

    void onError(int errorType);

    void onFinish();
}
