// Stand-in for the ads SDK load error; loads no ads.
package com.google.android.gms.ads;

public class LoadAdError {
    public LoadAdError(int code, String message) { }
}
