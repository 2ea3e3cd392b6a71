package app.state.reducer;

import tu.l_2;

/**
 * Interface for reducers that transform one [WindowsState] into another.
 * Each reducer represents a pure function of state transformation.
 */
public interface StateReducer extends l_2 {}
