/*
 * Declares one callback that takes a flag to show or hide an ad.
 */
package com.zenvirix.babyphone.interfaces;

public interface AdHandlerMedium {
    public void showAdMedium(boolean show);

}
