package net.syravo.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks entities that can be serialized to JSON.
 */
public interface JsonSerializable {
    /**
     * May throw JSONException when a value cannot be put into the object.
     */
    JSONObject toJson() throws JSONException;
}
