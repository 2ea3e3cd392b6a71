/*
 * Returns the running Kotlin standard library's version string, or null when its classes are
 * absent.
 */
package library.version;

public abstract class Version {
    public static String getVersion() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError ignored) {
            return null;
        }
    }
}
