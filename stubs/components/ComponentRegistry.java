// Stand-in: component registry (not the real library; only the members the app calls).
package components;

public class ComponentRegistry {
}
