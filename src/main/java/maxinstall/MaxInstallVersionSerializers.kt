/*
 * One tokenizer, built once, serves every serializer() call.
 */
package maxinstall

import app.install.MaxInstallVersionCondition
import condition.ValueTokenizer

/**
 * Reads and writes [MaxInstallVersionCondition] in condition text, as
 * MaxInstallVersion(<versionCode>).
 */
object MaxInstallVersionSerializers {

    /**
     * The parser trims the text between the brackets before toInt, so "MaxInstallVersion( 42 )"
     * gives version code 42, while non-numeric text throws NumberFormatException.
     */
    private val tokenizer = ValueTokenizer(
        prefix = "MaxInstallVersion(",
        suffix = ")",
        formatter = { _, value -> (value as MaxInstallVersionCondition).versionCode.toString() },
        parser = { _, text -> MaxInstallVersionCondition(text.trim().toInt()) },
    )

    fun serializer(): ValueTokenizer = tokenizer
}
