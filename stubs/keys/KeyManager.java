// Stand-in: key manager (not the real library; only the members the app calls).
package keys;

import shared.KeyPayload;

public class KeyManager {
    public KeyManager(KeyPayload payload) { }
}
