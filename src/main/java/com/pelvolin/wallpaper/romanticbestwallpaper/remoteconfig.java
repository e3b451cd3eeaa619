/*
 * Holds public String and long fields with no methods or logic, so callers set and read the values
 * directly.
 */
package com.pelvolin.wallpaper.romanticbestwallpaper;

public class remoteconfig {
    public String extra;
    public long isolates;
    public String ortho11;
    public String ortho12;
    public String ortho21;
    public String ortho22;
    public String ortho31;
    public String ortho32;
    public String ortho41;
    public String ortho42;
    public long prospects;
    public String stocking;
    public String rising;
    public String plantation;
    public long ammar;
    public long rohit;
    public long kids;
}
