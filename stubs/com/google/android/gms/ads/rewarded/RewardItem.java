// Stand-in for the Google Mobile Ads SDK: the reward given to onUserEarnedReward (the app reads
// nothing from it).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
