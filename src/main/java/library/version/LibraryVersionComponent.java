package library.version;

import android.content.Context;

import k7.r_2;

public abstract class LibraryVersionComponent {

    public interface VersionExtractor {
        String extractVersion(Object componentContainer);
    }

    public static k7.d_2 fromNameAndVersion(String name, String version) {
        // Name and version are fixed here, with no container lookup.
        return k7.d_2.j(VersionedLibrary.create(name, version), VersionedLibrary.class);
    }

    public static k7.d_2 getComponent(final String name, final VersionExtractor extractor) {
        return k7.d_2.k(VersionedLibrary.class).b(r_2.i(Context.class)).e(componentContainer -> LibraryVersionComponent.createLibraryVersion(name, extractor, componentContainer)).c();
    }

    private static VersionedLibrary createLibraryVersion(String name, VersionExtractor extractor, k7.e_2 componentContainer) {
        // The extractor receives the Context, not the container, despite its parameter name.
        Context context = componentContainer.a(Context.class);
        return VersionedLibrary.create(name, extractor.extractVersion(context));
    }
}
