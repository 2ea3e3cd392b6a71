/*
 * Navigation targets as a small type tree: Root and the Overlay branch. Each case is one shared
 * instance behind a private constructor, so cases can be compared with == or instanceof. Sheet's
 * nested SheetDismissed is both an Overlay and a Marker, the only type here that carries Marker.
 */
package app.ads.placement;

public interface Destination {

    public interface Marker {}

    public interface Overlay extends Destination {

        public final class Dismissed implements Overlay {
            public static final Dismissed INSTANCE = new Dismissed();

            private Dismissed() {
            }
        }

        public final class Sheet implements Overlay {
            public static final Sheet INSTANCE = new Sheet();

            private Sheet() {

            }

            public static final class SheetDismissed implements Overlay, Marker {
                public static final SheetDismissed INSTANCE = new SheetDismissed();

                private SheetDismissed() {
                }
            }
        }
    }

    public final class Root implements Destination {
        public static final Root INSTANCE = new Root();

        private Root() {
        }
    }
}
