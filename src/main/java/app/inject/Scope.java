/*
 * Three bean lifetime constants, with no behavior defined here.
 */
package app.inject;

public enum Scope {
    Singleton,
    Factory,
    Scoped
}
