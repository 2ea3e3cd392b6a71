package ads.banner3;

import ads.banner.IronSourceBannerFragment;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

/**
 * Lets callers decide how the banner layout is built for each fragment.
 */
public interface BannerLayoutCreator {

  /**
   * Creates a [IronSourceBannerLayout] for a provided [IronSourceBannerFragment].
   */
  IronSourceBannerLayout createBannerLayout(IronSourceBannerFragment fragment);
}
