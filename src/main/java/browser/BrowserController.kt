package browser

/**
 * The name app.di12 binds the window list's view model under (select, close and open browser
 * windows). WindowListFragment gets it through viewModel().
 */
typealias BrowserController = app.browser.WindowListViewModel
