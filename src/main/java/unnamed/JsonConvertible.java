package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Writes itself as JSON for backups. */
public interface JsonConvertible {

    JSONObject toJson() throws JSONException;
}
