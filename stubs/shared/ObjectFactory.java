// Stand-in: request builder factory interface (not the real library; only the members the app calls).
package shared;

public interface ObjectFactory {
    Object createRequestBuilder();
}
