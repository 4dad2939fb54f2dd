package com.hd.Strawberrywallpaper.strawberryimage.backgroundwallpapers;

/**
 * One ad slot, parsed from its comma-separated settings string: daily impression cap, daily click
 * cap, show after N launches, every Nth launch, max-clicks threshold, network name, ad unit id and
 * adExtra, in that order. Missing fields stay zero or empty, so an empty string gives a slot that
 * never acts.
 */
public class AdSlot {
    public long dailyImpressionCap;
    public long dailyClickCap;
    public long showAfterLaunches;
    public long showEveryNthLaunch;
    public long maxClicksPerDay;
    public String network = "";
    public String adUnitId = "";
    public long adExtra;

    public AdSlot(String slot) {
        String[] parts = slot.split(",", -1);
        dailyImpressionCap = number(parts, 0);
        dailyClickCap = number(parts, 1);
        showAfterLaunches = number(parts, 2);
        showEveryNthLaunch = number(parts, 3);
        maxClicksPerDay = number(parts, 4);
        if (parts.length > 5) network = parts[5].trim();
        if (parts.length > 6) adUnitId = parts[6].trim();
        adExtra = number(parts, 7);
    }

    private static long number(String[] parts, int index) {
        if (parts.length <= index || parts[index].trim().isEmpty()) {
            return 0;
        }
        return Long.parseLong(parts[index].trim());
    }
}
