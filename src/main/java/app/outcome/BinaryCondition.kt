package app.outcome

/**
 * Базовый класс для бинарных условий (AND/OR).
 *
 * Позволяет организовывать сложные условия из простых через двоичные операции.
 */
abstract class BinaryCondition : Expression()
