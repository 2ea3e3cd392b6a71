package app.state.reducer;

import kotlin.jvm.functions.Function1;

/**
 * Interface for reducers that transform one [WindowsState] into another.
 * Each reducer represents a pure function of state transformation.
 */
public interface StateReducer extends Function1 {}
