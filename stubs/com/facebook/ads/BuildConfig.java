// Stand-in for the Facebook Audience Network BuildConfig (com.facebook.ads); not the real library.
package com.facebook.ads;

public final class BuildConfig {

    public static final boolean DEBUG = false;
}
