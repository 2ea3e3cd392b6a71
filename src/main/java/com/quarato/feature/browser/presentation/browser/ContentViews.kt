package com.quarato.feature.browser.presentation.browser

import android.view.View
import android.view.ViewGroup

/** Child of a container that must exist, such as the activity's content view. */
internal fun ViewGroup?.getChildAt(index: Int): View =
    requireNotNull(this) { "content view not found" }.getChildAt(index)
