/*
 * Callback contract through which a granted RewardItem is handed to a listener.
 */
package com.free.ads.bean;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnRewardEarned {
  void onRewardEarned(RewardItem rewardItem);
}
