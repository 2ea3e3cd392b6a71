/*
 * Holds a single static int constant, adContainerId, with a fixed value.
 */
package app.ads8;

public abstract class AdsResourceIds {
    public static final int adContainerId = 2131165321;
}
