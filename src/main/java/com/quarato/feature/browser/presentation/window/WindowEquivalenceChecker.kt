package com.quarato.feature.browser.presentation.window

/** Tells whether two windows are the same item. */
typealias WindowEquivalenceChecker = app.browser.window.ItemIdComparator
