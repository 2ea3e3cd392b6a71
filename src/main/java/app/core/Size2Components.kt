package app.core

import app.display2.Size2

/** Destructures a screen size as (widthPixels, heightPixels), the order of Size2's constructor. */
operator fun Size2.component1(): Int = width

operator fun Size2.component2(): Int = height
