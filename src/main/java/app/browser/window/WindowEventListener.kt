package app.browser.window

/** What a window fragment does for each command of its presenter (see BrowserCommandHandler). */
interface WindowEventListener {
    fun onProgressChanged()
    fun onCustomViewShown()
    fun onOptionsClick(anchorId: Int)
    fun onSubmit(visible: Boolean)
    fun onForward()
    fun onLoadUrl(url: String)
    fun onRefresh()
    fun onPause()
    fun onSelectAll()
    fun onClear()
    fun onHide()
    fun onNext()
    fun onToggle()
    fun onBack()
    fun onShare()
    fun onResume()
    fun onFocus()
    fun onRestore(state: Map<*, *>)
}
