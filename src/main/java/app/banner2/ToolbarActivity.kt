package app.banner2

import androidx.annotation.LayoutRes
import app.base3.BaseActivity

/**
 * Base of the screens with their own toolbar: the layout is inflated by BaseActivity, then
 * [initViews], [initData] and [initListeners] run in that order.
 */
abstract class ToolbarActivity(@LayoutRes layoutResId: Int) : BaseActivity(layoutResId) {

    /**
     * Looks a view up in the inflated layout, typed without null: the views of these screens are
     * always in their layout.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : android.view.View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /** Reads the launch data once the views are bound. */
    protected abstract fun initData()

    /** Attaches the view listeners once the data is read. */
    protected abstract fun initListeners()

    override fun onPostCreate(savedInstanceState: android.os.Bundle?) {
        super.onPostCreate(savedInstanceState)
        initData()
        initListeners()
    }
}
