package m4

/** The label pattern of one country code for [app.locale2.LocaleLabelProvider]: the code, then the label. */
object LabelFormat {
    fun format(code: String): String = "$code: %s"
}
