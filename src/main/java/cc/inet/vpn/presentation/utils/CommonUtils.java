/*
 * Formats durations given in seconds as zero-padded hours, minutes and seconds, with US digits
 * whatever the device locale.
 */
package cc.inet.vpn.presentation.utils;

import java.util.Locale;

public class CommonUtils {

    /**
     * Hours, minutes and seconds, e.g. 3725 gives "01:02:05".
     */
    public static String formatTimeFromSecond(int seconds) {
        // Hours are not wrapped at a day: 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
