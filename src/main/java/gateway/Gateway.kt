package gateway

/**
 * The name app.di12 binds the browser bottom-bar view model under: its factory builds it from the
 * browser store (read and write side) and the tab actions. BottomBarFragment, BrowserWindowFragment
 * and WindowListFragment get this one instance per activity through activityViewModel().
 */
typealias Gateway = viewmodel.BottomBarViewModel
