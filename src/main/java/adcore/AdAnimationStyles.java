/*
 * Maps four slide directions and a fade to window animation style resource ids, so an ad screen
 * can pick an animation by name.
 */
package adcore;

import garmerio.free.vpn.unblock.proxy.R;

/**
 * Window animation styles of the full-screen ad screens.
 */
public abstract class AdAnimationStyles {
    public static final int slideLeft = R.style.WindowAnim_A;
    public static final int slideRight = R.style.WindowAnim_B;
    public static final int slideTop = R.style.WindowAnim_C;
    public static final int slideBottom = R.style.WindowAnim_D;
    public static final int fade = R.style.WindowAnim_E;
}
