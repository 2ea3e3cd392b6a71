package viewutils

import android.widget.TextView
import app.util.setIntegerText as setLocalizedInteger

/** Shows value as an integer in the locale of the app. */
fun TextView.setIntegerText(value: Int) = setLocalizedInteger(value)
