/*
 * Validates names, email addresses and phone numbers with regular expressions.
 */
package com.dradaria.ccemeasure.pattern;

import android.util.Patterns;

import java.util.regex.Pattern;

public class PatternHelper {

    public static boolean validateName(String name) {
        // The ^ and $ anchors make find() need the whole string to be letters, spaces, dots,
        // apostrophes or hyphens.
        return Pattern.compile("^[\\p{L} .'-]+$", Pattern.CASE_INSENSITIVE).matcher(name).find();
    }

    public static boolean validateEMail(String eMail) {
        return Patterns.EMAIL_ADDRESS.matcher(eMail).matches();
    }

    public static boolean validateMobile(String mobile) {
        return Patterns.PHONE.matcher(mobile).matches();
    }

}
