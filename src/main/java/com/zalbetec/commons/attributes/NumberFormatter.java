package com.zalbetec.commons.attributes;

/**
 * Number and name helpers for texts and file names.
 */
public class NumberFormatter {

    /**
     * The value as a file or folder name: letters, digits, '.', '-' and '_' stay, anything else
     * becomes '_'. "chapter 1/2" gives "chapter_1_2"; null gives "null".
     */
    public static String format(Object value) {
        return String.valueOf(value).replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** The English ordinal suffix: 1 "st", 2 "nd", 3 "rd", 4 "th", 11 "th", 22 "nd". */
    public static String getOrdinalSuffix(int number) {
        int lastTwo = Math.abs(number) % 100;
        if (lastTwo >= 11 && lastTwo <= 13) return "th";
        switch (lastTwo % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }
}
