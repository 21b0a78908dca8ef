// Stand-in: resource release interface (not the real library; only the members the app calls).
package shared;

public interface ResourceCloser {
    void release(Object object);
}
