// Stand-in: JSON record reader interface (not the real library; only the members the app calls).
package parsing;

import org.json.JSONObject;

public interface ResponseReader {
    Object parseRecord(JSONObject json);
}
