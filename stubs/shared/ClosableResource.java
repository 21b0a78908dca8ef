// Stand-in: closable resource that records being closed (not the real library; only the members the app calls).
package shared;

public class ClosableResource {
    public boolean closed;

    public void close() { closed = true; }
}
