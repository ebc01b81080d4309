/* Stand-in for the publisher's house-ad SDK listener (com.rennenia.adsdk.internal): told when the ad space shows its ad or fails. */
package com.rennenia.adsdk.internal;

public interface AdSpaceListener {
    void onAdDisplayed();

    void onAdFailedToLoad();
}
