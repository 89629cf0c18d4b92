// Stand-in for the AdMob mediation adapter (com.google.ads.mediation.admob); not the real library.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
