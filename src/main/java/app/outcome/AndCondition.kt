package app.outcome

/**
 * Бинарное условие AND, объединяющее два вложенных условия по И.
 *
 * @property left Левое условие
 * @property right Правое условие
 */
data class AndCondition(
   val left: Expression,
   val right: Expression,
) : BinaryCondition()
