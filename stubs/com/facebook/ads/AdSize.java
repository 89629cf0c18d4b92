// Stand-in for the Facebook Audience Network AdSize (com.facebook.ads); not the real library.
package com.facebook.ads;

/**
 * An enum here; the SDK's AdSize is a class with constant fields.
 */
public enum AdSize {
    BANNER_HEIGHT_50, RECTANGLE_HEIGHT_250
}
