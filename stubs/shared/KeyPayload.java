// Stand-in: key payload descriptor (not the real library; only the members the app calls).
package shared;

import crypto.KeyDescriptor;

public class KeyPayload implements KeyDescriptor {
}
