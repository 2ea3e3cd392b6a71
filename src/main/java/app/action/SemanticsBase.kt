/*
 * Abstract base with no members, so subclasses inherit only its type.
 */
package app.action

abstract class SemanticsBase
