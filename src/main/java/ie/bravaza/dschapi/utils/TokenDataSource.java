/*
 * Key-value persistence for token data as booleans, longs and strings.
 */
package ie.bravaza.dschapi.utils;

public interface TokenDataSource {
    /**
     * Returns a boxed Boolean, so callers must handle a possible null; loadLong returns a
     * primitive.
     */
    Boolean loadBool(String key);

    long loadLong(String key);

    String loadString(String key);

    void saveBool(String key, boolean value);

    void saveLong(String key, Long value);

    void saveString(String key, String value);
}
