package com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers;

/**
 * The screen that the result screen's primary button opens after rating: the wallpaper gallery
 * again.
 */
public class personal extends prithvi {
}
