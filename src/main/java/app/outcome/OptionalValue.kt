package app.outcome

/**
 * Пара условие + значение
 */
@Suppress("unused")
data class OptionalValue<out T>(
   /**
    * Условие для значения [value].
    */
   val condition: Expression,

   /**
    * Значение, связанное с условием [condition].
    */
   val value: T,
)
