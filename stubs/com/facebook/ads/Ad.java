// Stand-in for the Facebook Audience Network Ad (com.facebook.ads); not the real library.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares loadAd, destroy and getPlacementId.
 */
public interface Ad {
}
