// Stand-in: sync monitor (not the real library; only the members the app calls).
package shared;

public class SyncMonitor {
    public SyncMonitor(int count) { }
}
