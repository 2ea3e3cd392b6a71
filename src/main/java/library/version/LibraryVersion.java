/*
 * Immutable value that pairs a library name with its version, both required to be non-null, and
 * compares by value with any VersionedLibrary.
 */
package library.version;

final class LibraryVersion extends VersionedLibrary {
    private final String libraryName;
    private final String version;

    LibraryVersion(String libraryName, String version) {
        // Each null check runs before its assignment, so construction fails with a
        // NullPointerException that names the missing field.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality reads the other object's getters, so a different VersionedLibrary subclass with
        // the same name and version compares equal.
        if (obj instanceof VersionedLibrary) {
            VersionedLibrary other = (VersionedLibrary) obj;
            return this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes both hashes with the 1000003 multiplier, so an equal name and version give equal
        // hashes here.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public String toString() {
        // Prints as, for example, LibraryVersion{libraryName=a, version=b}.
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
