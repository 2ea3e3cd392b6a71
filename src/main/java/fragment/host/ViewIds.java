/*
 * Holds the fragment container view id as a constant.
 */
package fragment.host;

public abstract class ViewIds {

    public static final int containerId = R.id.fragmentContainer;
}
