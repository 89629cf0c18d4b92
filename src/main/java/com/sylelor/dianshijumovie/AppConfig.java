/*
 * Holds process-wide settings as mutable static fields with no instances and no locking. The ad
 * identifiers are fixed strings, while the feature flags start off and the URL and text fields
 * start empty. After a successful remote config fetch, App overwrites the force-update, promotion,
 * test-mode and player-ad fields; every other field keeps its initial value.
 */
package com.sylelor.dianshijumovie;

public class AppConfig {
    //Facebook & Admob
    public static String fbPlacementId1 = "YOUR_FB_PLACEMENT_ID_1";
    public static String fbPlacementId2 = "YOUR_FB_PLACEMENT_ID_2";
    public static String fbPlacementId3 = "YOUR_FB_PLACEMENT_ID_3";
    public static String fbPlacementId4 = "YOUR_FB_PLACEMENT_ID_4";
    public static String fbPlacementId5 = "YOUR_FB_PLACEMENT_ID_5";
    public static String fbPlacementId6 = "YOUR_FB_PLACEMENT_ID_6";
    public static String fbPlacementId7 = "YOUR_FB_PLACEMENT_ID_7";

    public static String admobAppId = "YOUR_ADMOB_APP_ID";
    public static String admobUnitId1 = "YOUR_ADMOB_UNIT_ID_1";
    public static String admobUnitId2 = "YOUR_ADMOB_UNIT_ID_2";
    public static String admobUnitId3 = "YOUR_ADMOB_UNIT_ID_3";

    //Ads
    public static boolean adBannerEnabled = false;
    public static boolean adPlayerEnabled = false;
    /**
     * Not written by App's remote config callback, so it stays false.
     */
    public static boolean adInterstitialEnabled = false;

    //Force Update
    public static boolean forceUpdateEnabled = false;
    /**
     * Set only when the fetched force-update flag is true; it stays empty until then.
     */
    public static String forceUpdateUrl = "";

    //Promote
    public static boolean promoteEnabled = false;
    public static String promoteText = "";
    public static String promoteUrl = "";

    //Debug
    public static boolean testMode = false;
}
