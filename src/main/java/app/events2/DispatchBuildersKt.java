/*
 * Static shortcuts that wrap an event in a Regular command, a WithResult command carrying an extra
 * value, a DefaultEvent or a ScreenEvent.Exit.
 */
package app.events2;

public abstract class DispatchBuildersKt {

    public static final NavigationCommand.Regular createFirst(Event event) {
        return new NavigationCommand.Regular(event);
    }

    public static final NavigationCommand.WithResult createSecond(TypedEvent event, Object block5) {
        return new NavigationCommand.WithResult(event, block5);
    }

    public static final DefaultEvent createThird(Event block) {
        return new DefaultEvent(block);
    }

    public static final ScreenEvent.Exit createFourth(Event block) {
        return new ScreenEvent.Exit(block);
    }
}
