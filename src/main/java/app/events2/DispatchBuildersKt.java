package app.events2;

public abstract class DispatchBuildersKt {

    /**
     * Each factory wraps the event in a new object without checking or caching it.
     */
    public static final NavigationCommand.RegularNavigation createFirst(Event event) {
        return new NavigationCommand.RegularNavigation(event);
    }

    /**
     * The with-result variant accepts only a TypedEvent, and block5 is passed through unchanged.
     */
    public static final NavigationCommand.WithResultNavigation createSecond(TypedEvent event, Object block5) {
        return new NavigationCommand.WithResultNavigation(event, block5);
    }

    public static final AdPlaceRegistry createThird(Event block) {
        return new AdPlaceRegistry(block);
    }

    public static final BiasDefaults.ExitNavigation createFourth(Event block) {
        return new BiasDefaults.ExitNavigation(block);
    }
}
