// Stand-in: service callbacks interface (not the real library; only the members the app calls).
package components;

public interface ServiceCallbacks {
    Object getComponents(ComponentRegistry registry);
}
