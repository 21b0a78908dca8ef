// Stand-in: status listener interface (not the real library; only the members the app calls).
package shared;

public interface ListenerAdapter {
    void onStatus(StatusInfo status);
}
