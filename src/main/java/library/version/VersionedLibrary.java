package library.version;

/**
 * A library name with its version, as reported in the "name/version" user agent.
 */
public abstract class VersionedLibrary {

    static VersionedLibrary create(String libraryName, String version) {
        return new LibraryVersion(libraryName, version);
    }

    public abstract String getLibraryName();

    public abstract String getVersion();
}
