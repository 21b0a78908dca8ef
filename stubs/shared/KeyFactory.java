// Stand-in: key handle factory interface (not the real library; only the members the app calls).
package shared;

import crypto.KeyDescriptor;
import java.security.GeneralSecurityException;

public interface KeyFactory {
    Object createKeyHandle(KeyDescriptor descriptor) throws GeneralSecurityException;
}
