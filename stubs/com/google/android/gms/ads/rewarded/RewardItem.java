// Stand-in for the Mobile Ads reward type handed to OnUserEarnedRewardListener; the app reads none
// of its members.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
