package history

/**
 * The name app.di12 binds the browser pager's page factory under (no arguments, one
 * BrowserWindowFragment per window of the store). BrowserActivity gets a new one through inject()
 * and hands it to its PagerAdapter.
 */
typealias HistoryManager = windows.WindowsAdapter
