package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK: an ad, as its callbacks name it.
 */
public interface Ad {
}
