package app.web;

import java.util.HashMap;
import java.util.Map;

/**
 * HTML read from WebViews, by key id.
 */
public final class HtmlStore {
    /**
     * A plain HashMap with no locking.
     */
    public final Map<String, String> htmlByKey = new HashMap<>();

    /**
     * Key defines no equals, so compare ids, not Key objects.
     */
    public static final class Key {
        public final String id;

        public Key(String id) {
            this.id = id;
        }
    }
}
