package com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers;

/**
 * The database's record: the settings object and its version. The field names are the record's
 * keys in the database.
 */
public class sohan {
    public manages genital;
    public long covering;
}
