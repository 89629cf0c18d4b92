// Stand-in for the Facebook SDK's Sharer (com.facebook.share); not the real library.
package com.facebook.share;

public interface Sharer {

    /**
     * Holds no post id, unlike the real Result.
     */
    class Result {
    }
}
