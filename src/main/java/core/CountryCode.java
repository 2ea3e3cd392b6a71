package core;

/**
 * One entry of a lookup table: a key (such as a mobile country code) and its value.
 */
public final class CountryCode {
    final Object key;
    final Object value;

    CountryCode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
