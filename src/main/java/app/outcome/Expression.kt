package app.outcome

/**
 * Базовый класс для булевых условий.
 *
 * Используется как операнд для бинарных условий.
 */
abstract class Expression
