package com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers;

/**
 * One ad slot, parsed from its comma-separated settings string: daily impression cap, daily click
 * cap, show after N launches, every Nth launch, max-clicks threshold, network name, ad unit id and
 * adExtra, in that order. Missing fields stay zero or empty, so an empty string gives a slot that
 * never acts.
 */
public class puppets {
    public long adapt;
    public long italy;
    public long sussex;
    public long toys;
    public long forgot;
    public String jatin = "";
    public String guidebook = "";
    public long fairfield;

    public puppets(String slot) {
        String[] parts = slot.split(",", -1);
        adapt = number(parts, 0);
        italy = number(parts, 1);
        sussex = number(parts, 2);
        toys = number(parts, 3);
        forgot = number(parts, 4);
        if (parts.length > 5) jatin = parts[5].trim();
        if (parts.length > 6) guidebook = parts[6].trim();
        fairfield = number(parts, 7);
    }

    private static long number(String[] parts, int index) {
        if (parts.length <= index || parts[index].trim().isEmpty()) {
            return 0;
        }
        return Long.parseLong(parts[index].trim());
    }
}
