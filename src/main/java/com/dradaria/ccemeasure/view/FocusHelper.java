/*
 * Points the user at an input field by showing a toast message, scrolling to the field, focusing
 * it and offering the soft keyboard; a second method toggles the keyboard. Errors are printed
 * rather than thrown.
 */
package com.dradaria.ccemeasure.view;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.NestedScrollView;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class FocusHelper {

    public static void setTextInputFocus(Context context, NestedScrollView nestedScrollView, TextInputEditText textInputEditText, @StringRes int stringId) {
        try {
            Toast.makeText(context, context.getString(stringId), Toast.LENGTH_SHORT).show();
            // getTop is measured from the field's parent, so the scroll lands on the field when
            // that parent is the scroll view's direct content.
            nestedScrollView.scrollTo(0, textInputEditText.getTop());
            textInputEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(textInputEditText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void hideKeyboard(Context context){
        try {
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard's visibility is toggled, so the outcome depends on whether it is
            // showing at the time of the call.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
