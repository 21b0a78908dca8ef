// Stand-in: response converter interface (not the real library; only the members the app calls).
package tasks;

import java.io.IOException;

public interface ResultConverter {
    Object readResponse(ResponseHolder holder) throws IOException;
}
