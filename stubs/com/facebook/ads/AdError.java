// Stand-in for the Facebook Audience Network AdError (com.facebook.ads); not the real library.
package com.facebook.ads;

public class AdError {

    public static final int NETWORK_ERROR_CODE = 1000;

    private final int errorCode;

    /**
     * Takes no message, unlike the SDK's AdError.
     */
    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
