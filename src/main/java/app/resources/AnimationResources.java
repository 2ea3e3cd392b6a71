package app.resources;

import garmerio.free.vpn.unblock.proxy.R;

// Resource ids: window animation styles
public abstract class AnimationResources {
  // Dialog windows slide in from and out to the bottom
  public static final int dialogAnimations = R.style.DialogAnimation;
}
