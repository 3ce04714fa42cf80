/*
 * Turns numbers and millisecond counts into zero-padded clock strings. doubleCharValues pads each
 * field and milisecondCharValues supplies the tenths digit for formatHHMmSsDd.
 */
package org.soltenor.bjjcrono.utils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class Format {
    /**
     * Pads single digits: 7 gives "07" and 12 gives "12".
     */
    public static String doubleCharValues(int value){
        return value > 9 ? value + "" : "0" + value;
    }

    /**
     * Tenths digit of a millisecond count: 250 gives "2" and 50 gives "0".
     */
    public static String milisecondCharValues(int value){
        return value / 100 + "";
    }

    public static String formatMmSs(long millis) {
        String strTime = "";
        SimpleDateFormat mmSs = new SimpleDateFormat("mm:ss");
        // UTC stops the device time zone from shifting a duration formatted as a date.
        mmSs.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (millis < 3600000)
        {
            strTime = mmSs.format(millis);
        }
        else {
            // Example: 3725000 ms is 1 hour, and the 125000 ms remainder gives "1:02:05".
            int hours = (int)(millis / 3600000);
            strTime = hours + ":" + mmSs.format(millis - (hours * 60 * 60 * 1000));
        }
        return strTime;
    }
    /**
     * Hours wrap at 24 and are left out when zero. Example: 65250 gives "01:05.2".
     */
    public static String formatHHMmSsDd(long millis){
        int m = (int) (millis%1000);
        int s = (int) (millis / 1000) % 60;
        int mi = (int) (millis/60000%60);
        int h = (int) (millis/3600000%24);
        String strTime = "";
        if (h > 0)
            strTime = doubleCharValues(h) + ":";
        if (mi > 0)
            strTime+= doubleCharValues(mi);
        else
            strTime+= "00";
        if (s > 0) {
            strTime += ":" + doubleCharValues(s);
        } else {
            strTime += ":00";
        }
        if (m > 0) {
            strTime += "." + milisecondCharValues(m);
        } else {
            strTime += ".0";
        }

        return strTime;
    }

    /**
     * Same as formatHHMmSsDd without the tenths. Example: 3725000 gives "01:02:05".
     */
    public static String formatHHMmSs(long millis){
        int s = (int) (millis / 1000) % 60;
        int mi = (int) (millis/60000%60);
        int h = (int) (millis/3600000%24);
        String strTime = "";
        if (h > 0)
            strTime = doubleCharValues(h) + ":";
        if (mi > 0)
            strTime+= doubleCharValues(mi);
        else
            strTime+= "00";
        if (s > 0) {
            strTime += ":" + doubleCharValues(s);
        } else {
            strTime += ":00";
        }

        return strTime;
    }
}
