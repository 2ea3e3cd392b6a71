package app.outcome

/**
 * Условие NOT, отрицающее вложенное условие.
 *
 * @property value Отрицаемое условие
 */
data class NotCondition(
   val value: Expression,
) : BinaryCondition()
