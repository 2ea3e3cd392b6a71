/*
 * Connection states as a tree of marker interfaces. Active, Finished and Paused group the cases,
 * while Ready (and Idle and NewConnectMode in their own files) implement ConnectState directly.
 * Most cases are singletons with private constructors. DataCollection and Loading instead carry a
 * request id and compare by it, so two states for the same request are equal and hash alike.
 */
package app.connect2;

public interface ConnectState {

    public interface Active extends ConnectState {

        /**
         * Unlike Loading it has no getter, so its request id shows only through equals, hashCode
         * and toString.
         */
        public final class DataCollection implements Active {
            private final int requestId;

            public DataCollection(int requestId) {
                this.requestId = requestId;
            }

            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                // The class is final, so a Loading with the same id is never equal to a
                // DataCollection.
                if (!(object instanceof DataCollection)) {
                    return false;
                }
                DataCollection dataCollection = (DataCollection) object;
                return this.requestId == dataCollection.requestId;
            }

            public int hashCode() {
                return Integer.hashCode(this.requestId);
            }

            public String toString() {
                return "DataCollection(requestId=" + this.requestId + ")";
            }
        }

        public final class Failed implements Active {
            public static final Failed instance = new Failed();

            private Failed() {
            }
        }

        /**
         * Same value rules as DataCollection, plus a getter for the id.
         */
        public final class Loading implements Active {
            private final int requestId;

            public Loading(int requestId) {
                this.requestId = requestId;
            }

            public final int getRequestId() {
                return this.requestId;
            }

            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (!(object instanceof Loading)) {
                    return false;
                }
                Loading loading = (Loading) object;
                return this.requestId == loading.requestId;
            }

            public int hashCode() {
                return Integer.hashCode(this.requestId);
            }

            public String toString() {
                return "Loading(requestId=" + this.requestId + ")";
            }
        }

        public final class Starting implements Active {
            public static final Starting instance = new Starting();

            private Starting() {
            }
        }

        public final class Stopped implements Active {
            public static final Stopped instance = new Stopped();

            private Stopped() {
            }
        }
    }


    public interface Finished extends ConnectState {

        public final class Cancelled implements Finished {
            public static final Cancelled instance = new Cancelled();

            private Cancelled() {
            }
        }

        public final class Succeeded implements Finished {
            public static final Succeeded instance = new Succeeded();

            private Succeeded() {
            }
        }
    }


    public interface Paused extends ConnectState {

        public final class Suspended implements Paused {
            public static final Suspended instance = new Suspended();

            private Suspended() {
            }
        }
    }


    /**
     * Its singleton field is named INSTANCE, not instance as in the nested cases.
     */
    public final class Ready implements ConnectState {
        public static final Ready INSTANCE = new Ready();

        private Ready() {
        }
    }
}
