package garmerio.free.vpn.unblock.proxy.iap;

/**
 * A plan row of the purchase page that can be the selected one.
 */
public interface IapSkuItem {

    boolean getActive();

    void setItemActive(boolean active);

    /** Same as {@link #getActive()}. */
    default boolean isItemActive() {
        return getActive();
    }
}
