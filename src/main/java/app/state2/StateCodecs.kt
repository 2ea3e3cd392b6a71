package app.state2

import app.condition.BooleanStateCondition
import app.condition.StringStateValueCondition
import condition.ValueTokenizer

/**
 * Reads and writes [BooleanStateCondition] in condition text as BooleanState(<ref>): holds while
 * the screen state value under ref is true.
 */
object BooleanStateCodec {
    private val tokenizer = ValueTokenizer(
        prefix = "BooleanState(",
        suffix = ")",
        formatter = { _, value -> (value as BooleanStateCondition).ref },
        parser = { _, text -> BooleanStateCondition(text.trim()) },
    )

    fun provider(): ValueTokenizer = tokenizer
}

/**
 * Reads and writes [StringStateValueCondition] in condition text as StringState(<ref>,<value>):
 * holds while the screen state value under ref equals value. The ref ends at the first comma.
 */
object StringPairStateCodec {
    private val tokenizer = ValueTokenizer(
        prefix = "StringState(",
        suffix = ")",
        formatter = { _, value ->
            val condition = value as StringStateValueCondition
            condition.ref + "," + condition.value
        },
        parser = { _, text ->
            val ref = text.substringBefore(',').trim()
            val value = text.substringAfter(',', "").trim()
            StringStateValueCondition(ref, value)
        },
    )

    fun provider(): ValueTokenizer = tokenizer
}
