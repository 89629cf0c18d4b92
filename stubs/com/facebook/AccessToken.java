// Stand-in for the Facebook SDK's AccessToken (com.facebook); not the real library.
// It holds the account the host's login answered with.
package com.facebook;

import android.os.Bundle;

public class AccessToken {

    final Bundle account;

    public AccessToken(Bundle account) {
        this.account = account;
    }
}
