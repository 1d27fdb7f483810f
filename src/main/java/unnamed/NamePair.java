/*
 * An immutable-by-convention pair of key and value strings, filled in by the constructor and read
 * back through two getters. The fields are public and not final, so callers can still change them
 * directly.
 */
package unnamed;

public class NamePair {
    public String key;
    public String value;

    public NamePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
