package com.pelvolin.wallpaper.romanticbestwallpaper;

/**
 * Pairs a long value with an epoxy configuration.
 */
public class sensing {
    public long targets;
    public epoxy unwrap;
}
