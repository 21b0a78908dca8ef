// Stand-in: request builder (not the real library; only the members the app calls).
package shared;

public class RequestBuilder {
}
