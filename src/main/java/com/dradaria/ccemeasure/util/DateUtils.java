/*
 * Converts between Date objects and text using SimpleDateFormat patterns, given either as raw
 * strings or as constants of the nested Format enum, whose toString yields the pattern. Each
 * method builds a new formatter per call, uses the default time zone and, except for one output
 * side, Locale.US. Failures are printed and turned into an empty string or null instead of being
 * thrown, so callers must check the result rather than catch.
 */
package com.dradaria.ccemeasure.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Returns "" both for a null date and for a pattern SimpleDateFormat rejects, so an empty
     * result cannot tell the two cases apart.
     */
    public static String DateToString(Date date, String pattern){
        String formattedDate = "";
        if (date != null) {
            try {
                // Locale.US fixes day and month names and the AM/PM marker; for a time of 14:05,
                // "hh:mm a" gives "02:05 PM" while "HH:mm" gives "14:05".
                SimpleDateFormat outputFormat  = new SimpleDateFormat(pattern, Locale.US);
                formattedDate = outputFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formattedDate;
    }
    /**
     * Unlike the String-pattern overload, a null date gives null here, while a failure such as a
     * null format gives "".
     */
    public static String DateToString(Date date, Format format){
        String formattedDate = null;
        if (date != null) {
            try {
                SimpleDateFormat outputFormat  = new SimpleDateFormat(format.toString(), Locale.US);
                formattedDate = outputFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
                formattedDate = "";
            }
        }
        return formattedDate;
    }
    /**
     * Returns null for null or empty text and for text that fails to parse.
     */
    public static Date StringToDate(String date, Format inputPattern){
        Date formattedDate = null;
        if (date != null && !date.isEmpty() && date.length() > 0) {
            try {
                SimpleDateFormat simpleDateFormat =new SimpleDateFormat(inputPattern.toString(),Locale.US);
                // The formatter is lenient by default, so an out-of-range day rolls into the next
                // month, and parse stops once the pattern is matched, so FORMAT27 accepts a
                // FORMAT31 string and keeps only its date part.
                formattedDate = simpleDateFormat.parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formattedDate;
    }
    /**
     * A null or invalid pattern also lands in the catch and yields null.
     */
    public static Date StringToDate(String date, String inputPattern){
        Date formattedDate = null;
        if (date != null && !date.isEmpty() && date.length() > 0) {
            try {
                SimpleDateFormat simpleDateFormat =new SimpleDateFormat(inputPattern,Locale.US);
                formattedDate = simpleDateFormat.parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formattedDate;
    }
    /**
     * Reformats text by parsing it to a Date and formatting that again; null or empty input and
     * any failure give "".
     */
    public static String StringToString(String date, String formatFrom, String outputPattern){
        String formattedDate = "";
        if (date != null && !date.isEmpty()) {
            Date inputDate;
            try {
                SimpleDateFormat simpleDateFormat =new SimpleDateFormat(formatFrom, Locale.US);
                inputDate = simpleDateFormat.parse(date);

                // This formatter takes the device's default locale, so names and the AM/PM marker
                // follow that locale rather than US as on the parsing side.
                SimpleDateFormat outputFormat  = new SimpleDateFormat(outputPattern);
                formattedDate = outputFormat.format(inputDate);
            } catch (Exception e) {
                e.printStackTrace();
                formattedDate = "";
            }
        }
        return formattedDate;
    }
    /**
     * Both sides use Locale.US; text read as FORMAT30 and written as FORMAT28 keeps the date and
     * turns a time of 14:05 into 02:05 PM.
     */
    public static String StringToString(String date, DateUtils.Format inputPattern, DateUtils.Format outputPattern){
        String formattedDate = "";
        if (date != null && !date.isEmpty()) {
            Date inputDate;
            try {
                SimpleDateFormat simpleDateFormat =new SimpleDateFormat(inputPattern.toString(), Locale.US);
                inputDate = simpleDateFormat.parse(date);
                SimpleDateFormat outputFormat  = new SimpleDateFormat(outputPattern.toString(), Locale.US);
                formattedDate = outputFormat.format(inputDate);
            } catch (Exception e) {
                e.printStackTrace();
                formattedDate = "";
            }
        }
        return formattedDate;
    }

    /**
     * Pattern strings for the methods above; hh with a is the 12-hour clock and HH the 24-hour
     * one, and toString returns the raw pattern.
     */
    public enum Format {
        FORMAT1("EEE, MMM dd, yyyy, hh:mm a"),
        FORMAT2("dd/MM/yyyy"),
        FORMAT3("dd/MM/yyyy hh:mm a"),
        FORMAT4("dd/MM/yyyy hh:mm:ss a"),
        FORMAT5("dd/MM/yyyy HH:mm"),
        FORMAT6("dd/MM/yyyy HH:mm:ss"),

        FORMAT7("dd-MM-yyyy"),
        FORMAT8("dd-MM-yyyy hh:mm a"),
        FORMAT9("dd-MM-yyyy hh:mm:ss a"),
        FORMAT10("dd-MM-yyyy HH:mm"),
        FORMAT11("dd-MM-yyyy HH:mm:ss"),
        
        FORMAT12("MM/dd/yyyy"),
        FORMAT13("MM/dd/yyyy hh:mm a"),
        FORMAT14("MM/dd/yyyy hh:mm:ss a"),
        FORMAT15("MM/dd/yyyy HH:mm"),
        FORMAT16("MM/dd/yyyy HH:mm:ss"),

        FORMAT17("MM-dd-yyyy"),
        FORMAT18("MM-dd-yyyy hh:mm a"),
        FORMAT19("MM-dd-yyyy hh:mm:ss a"),
        FORMAT20("MM-dd-yyyy HH:mm"),
        FORMAT21("MM-dd-yyyy HH:mm:ss"),

        FORMAT22("yyyy/MM/dd"),
        FORMAT23("yyyy/MM/dd hh:mm a"),
        FORMAT24("yyyy/MM/dd hh:mm:ss a"),
        FORMAT25("yyyy/MM/dd HH:mm"),
        FORMAT26("yyyy/MM/dd HH:mm:ss"),

        FORMAT27("yyyy-MM-dd"),
        FORMAT28("yyyy-MM-dd hh:mm a"),
        FORMAT29("yyyy-MM-dd hh:mm:ss a"),
        FORMAT30("yyyy-MM-dd HH:mm"),
        FORMAT31("yyyy-MM-dd HH:mm:ss")
        ,
        /**
         * MMM writes a three-letter English month name such as Mar, and .SSS adds milliseconds.
         */
        FORMAT32("dd-MMM-yyyy HH:mm:ss.SSS");

        private String format;

        Format(String format) {
            this.format = format;
        }

        @Override
        public String toString() {
            return format;
        }
    }

}
