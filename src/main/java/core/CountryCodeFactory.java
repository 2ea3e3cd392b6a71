/*
 * Creates CountryCode entries from outside its package, where its constructor cannot be reached.
 */
package core;

public final class CountryCodeFactory {
    private CountryCodeFactory() {
    }

    public static CountryCode create(Object key, Object value) {
        return new CountryCode(key, value);
    }
}
