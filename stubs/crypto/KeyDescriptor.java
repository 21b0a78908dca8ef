// Stand-in: key descriptor type (not the real library; only the members the app calls).
package crypto;

public interface KeyDescriptor {
}
