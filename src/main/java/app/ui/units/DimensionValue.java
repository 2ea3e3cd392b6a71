/*
 * A float accessor that Percent implements to expose its raw number.
 */
package app.ui.units;

public interface DimensionValue {
    float getValue();
}
