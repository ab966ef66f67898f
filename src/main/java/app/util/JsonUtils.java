package app.util;

import com.google.gson.Gson;

public final class JsonUtils {
    /**
     * One shared instance; Gson instances can be used from several threads.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * Throws on malformed JSON; the callers catch it.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        // May return null or throw, depending on the input.
        return GSON.fromJson(json, type);
    }
}
