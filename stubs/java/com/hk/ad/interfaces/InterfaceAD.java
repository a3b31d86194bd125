// Stand-in for an ad SDK (com.hk.ad), which no registry serves; it shows no ad.
package com.hk.ad.interfaces;

public interface InterfaceAD {
    void onSkip();

    void onAdFaild();

    void onReward();
}
