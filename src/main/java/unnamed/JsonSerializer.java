package unnamed;

import com.google.gson.Gson;

/** Turns screen arguments into the JSON they are handed on as. */
public final class JsonSerializer {

    private static final Gson GSON = new Gson();

    private JsonSerializer() {
    }

    public static String serialize(Object value) {
        return GSON.toJson(value);
    }
}
