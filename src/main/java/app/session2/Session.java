package app.session2;

import kotlinx.coroutines.flow.c0_2;

import lu.d_2;

/**
 * load and save both take a continuation; states exposes the state stream.
 */
public interface Session {
    Object load(d_2 continuation);

    Object save(d_2 continuation);

    c0_2 states();
}
