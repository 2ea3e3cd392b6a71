/*
 * Creates Firebase components that each add one VersionedLibrary to the set of such entries, with
 * a version that is either fixed up front or read from the Context when the component is built.
 */
package library.version;

import android.content.Context;

import com.google.firebase.components.Dependency;

public abstract class LibraryVersionComponent {

    public interface VersionExtractor {
        String extractVersion(Object componentContainer);
    }

    public static com.google.firebase.components.Component fromNameAndVersion(String name, String version) {
        return com.google.firebase.components.Component.intoSet(VersionedLibrary.create(name, version), VersionedLibrary.class);
    }

    public static com.google.firebase.components.Component getComponent(final String name, final VersionExtractor extractor) {
        // Declares Context as a required dependency so that the factory can fetch it from the
        // container; the extractor runs when the component is instantiated.
        return com.google.firebase.components.Component.intoSetBuilder(VersionedLibrary.class).add(Dependency.required(Context.class)).factory(componentContainer -> LibraryVersionComponent.createLibraryVersion(name, extractor, componentContainer)).build();
    }

    private static VersionedLibrary createLibraryVersion(String name, VersionExtractor extractor, com.google.firebase.components.ComponentContainer componentContainer) {
        Context context = componentContainer.get(Context.class);
        return VersionedLibrary.create(name, extractor.extractVersion(context));
    }
}
