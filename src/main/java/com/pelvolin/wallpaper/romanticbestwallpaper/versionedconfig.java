package com.pelvolin.wallpaper.romanticbestwallpaper;

/**
 * Pairs a config version with a remoteconfig.
 */
public class versionedconfig {
    /**
     * The version number, which the remote holds under the child key "targets".
     */
    public long targets;
    public remoteconfig unwrap;
}
