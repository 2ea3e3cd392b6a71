package library.version;

public abstract class Version {
    public static String getVersion() {
        try {
            // Returns null when the class is absent at runtime.
            return hu.i_2.f.toString();
        } catch (NoClassDefFoundError ignored) {
            return null;
        }
    }
}
