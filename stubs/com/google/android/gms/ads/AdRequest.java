package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK: a request for an ad; it carries nothing.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
