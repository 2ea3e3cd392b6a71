package cache

/**
 * The name app.di12 binds the browser activity's view model under (the model that, among its
 * jobs, raises the WebView cache clearing after a server change). BrowserActivity gets it through
 * viewModel().
 */
typealias CacheFactory = viewmodel.BrowserViewModel
