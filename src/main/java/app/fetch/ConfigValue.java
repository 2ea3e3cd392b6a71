/*
 * Reads one configuration value as an int, long, double, string or boolean.
 */
package app.fetch;

public interface ConfigValue {
    int asInt();

    long asLong();

    double asDouble();

    String asString();

    boolean asBoolean();
}
