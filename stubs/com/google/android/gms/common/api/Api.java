// Stand-in for Google Play services' Api (com.google.android.gms.common.api); not the real library.
package com.google.android.gms.common.api;

public class Api {
}
