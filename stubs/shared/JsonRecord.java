// Stand-in: record parsed from JSON (not the real library; only the members the app calls).
package shared;

import org.json.JSONObject;

public class JsonRecord {
    public JsonRecord(JSONObject json) { }
}
