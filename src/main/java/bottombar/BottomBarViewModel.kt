package bottombar

/** The bottom bar view model is one class, shared by the bar, the windows and the window list. */
typealias BottomBarViewModel = viewmodel.BottomBarViewModel
