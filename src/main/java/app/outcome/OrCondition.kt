package app.outcome

/**
 * Бинарное условие OR, объединяющее два вложенных условия по ИЛИ.
 *
 * @property left Левое условие
 * @property right Правое условие
 */
data class OrCondition(
   val left: Expression,
   val right: Expression,
) : BinaryCondition()
