package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parameters that the analytics SDK sends as JSON.
 */
public abstract class JsonParams {
    public abstract JSONObject toJson() throws JSONException;
}
