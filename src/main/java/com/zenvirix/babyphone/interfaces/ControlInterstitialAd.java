/*
 * Contract for loading and showing an interstitial ad, and for asking whether it has loaded or
 * been closed.
 */
package com.zenvirix.babyphone.interfaces;

public interface ControlInterstitialAd {
    public boolean i = false;
    public void showInterstital(boolean show);
    public void LoadInterstital();
    public boolean checkInterstitalLoaded();
    public boolean checkInterstitalClosed();
}
