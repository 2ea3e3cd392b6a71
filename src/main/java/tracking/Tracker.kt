package tracking

import analytics.TraceBlock

/**
 * The app-wide trace block every part's scope wraps its traces with (the ads and splash scopes
 * combine it with their own blocks).
 */
interface Tracker : TraceBlock
