package com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers;

/**
 * The settings object, stored as JSON under "beds" in the "pics" preferences and in the database.
 * The vegetables strings are ad slots in the format that AdSlot reads.
 */
public class manages {
    public long thyroid;
    public long liberia;
    public long wahab;
    public long existed;
    public long shrinivas;
    public String expressive;
    public String manaal;
    public String hospital;
    public String sales;
    public String vegetables11;
    public String vegetables12;
    public String vegetables21;
    public String vegetables22;
    public String vegetables31;
    public String vegetables32;
    public String vegetables41;
    public String vegetables42;
}
