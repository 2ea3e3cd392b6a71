/*
 * Builds a user-agent string of name/version tokens: the Firebase-registered libraries are joined
 * once at construction, and libraries from LibraryVersionRegistry are appended on every
 * getUserAgent call.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Dependency;

public class UserAgentProvider implements UserAgentSource {
    private final String baseUserAgent;
    private final LibraryVersionRegistry libraries;

    public static com.google.firebase.components.Component component() {
        return com.google.firebase.components.Component.builder(UserAgentSource.class).add(Dependency.setOf(VersionedLibrary.class)).factory(componentContainer -> UserAgentProvider.create(componentContainer)).build();
    }

    private static UserAgentSource create(com.google.firebase.components.ComponentContainer componentContainer) {
        return new UserAgentProvider(componentContainer.setOf(VersionedLibrary.class), LibraryVersionRegistry.getInstance());
    }

    UserAgentProvider(Set<VersionedLibrary> baseLibraries, LibraryVersionRegistry extraLibraries) {
        // The base string is computed once here; getUserAgent never rereads baseLibraries.
        this.baseUserAgent = toVersionString(baseLibraries);
        this.libraries = extraLibraries;
    }

    // Joins entries as "name/version" separated by spaces.
    private static String toVersionString(Set<VersionedLibrary> libraries) {
        StringBuilder buffer = new StringBuilder();
        // For a set holding a/1 and b/2, taken in the set's iteration order, this yields "a/1
        // b/2"; a space goes only between entries, and an empty set yields an empty string.
        Iterator<VersionedLibrary> iter = libraries.iterator();
        while (iter.hasNext()) {
            VersionedLibrary next = iter.next();
            buffer.append(next.getLibraryName());
            buffer.append('/');
            buffer.append(next.getVersion());
            if (iter.hasNext()) {
                buffer.append(' ');
            }
        }
        return buffer.toString();
    }

    @Override
    public String getUserAgent() {
        // Example: base "a/1" plus registry entry c/3 gives "a/1 c/3"; an empty registry returns
        // the base alone, and an empty base with entries gives a leading space.
        if (!libraries.getVersions().isEmpty()) {
            return baseUserAgent + ' ' + toVersionString(libraries.getVersions());
        }
        return baseUserAgent;
    }
}
