/*
 * Declares the English and Gujarati text that one translatable item supplies.
 */
package com.dradaria.ccemeasure.locale;

public interface Language {
    String getEnglishString();

    String getGujaratiString();
}
