package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide registry of library versions registered at run time, added to the user agent
 * after the component-provided ones.
 */
public final class LibraryVersionRegistry {

    private static volatile LibraryVersionRegistry instance;

    private final Set<VersionedLibrary> versions = new HashSet<>();

    LibraryVersionRegistry() {
    }

    public static LibraryVersionRegistry getInstance() {
        LibraryVersionRegistry local = instance;
        if (local == null) {
            synchronized (LibraryVersionRegistry.class) {
                local = instance;
                if (local == null) {
                    local = new LibraryVersionRegistry();
                    instance = local;
                }
            }
        }
        return local;
    }

    public void registerVersion(String libraryName, String version) {
        synchronized (versions) {
            versions.add(VersionedLibrary.create(libraryName, version));
        }
    }

    /** A snapshot of the registered versions. */
    public Set<VersionedLibrary> getVersions() {
        synchronized (versions) {
            return Collections.unmodifiableSet(new HashSet<>(versions));
        }
    }
}
