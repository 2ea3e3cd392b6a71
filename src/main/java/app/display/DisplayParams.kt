package app.display

import android.content.res.Resources
import app.display2.Density

/** Density and font scale of [resources] (see [DisplayFactory.createDisplayParams]). */
fun Density.Companion.createDisplayParams(resources: Resources): Density =
    DisplayFactory.createDisplayParams(this, resources)
