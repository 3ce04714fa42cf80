// Stand-in for the Google Mobile Ads SDK: no ad server here, every load reports no fill; nothing is ever loaded.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();
    int getAmount();
}
