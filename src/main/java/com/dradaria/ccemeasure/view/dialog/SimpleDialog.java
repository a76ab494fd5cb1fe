/*
 * Builds a message dialog with up to two buttons through chained setters, then inflates
 * dialog_simple and shows it. createDialog must come first, because show reads the context and
 * message it stores. Each button may start another activity and, separately, finish the current
 * one; when it does not redirect, it dismisses the dialog instead. The dialog is not cancelable,
 * so only these buttons close it.
 */
package com.dradaria.ccemeasure.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradaria.ccemeasure.R;

public class SimpleDialog {

    private String message;
    private String positiveButton;
    private String negativeButton;
    /**
     * A button stays hidden unless an add call sets its flag; a later add call replaces the text,
     * and overloads without a flag or class leave an earlier finish flag or redirect in place.
     */
    private boolean showPositive = false;
    private boolean showNegative = false;
    private Context context;

    private boolean finishOnPositive = false;
    private boolean finishOnNegative = false;

    /**
     * Kept as a field so the click listeners, created before the dialog exists, can reach it when
     * a button is clicked.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private AlertDialog alert = null;

    private Class<? extends AppCompatActivity> redirectOnPositive = null;
    private Class<? extends AppCompatActivity> redirectOnNegative = null;

    /**
     * Returns this so the button calls can be chained; calling it again replaces the context and
     * message.
     */
    public SimpleDialog createDialog(@NonNull Context context, @NonNull String message) {
        this.context = context;
        this.message = message;
        return this;
    }

    public SimpleDialog addPositiveButton(@NonNull String positiveButton) {
        this.showPositive = true;
        this.positiveButton = positiveButton;
        return this;
    }

    public SimpleDialog addPositiveButton(@NonNull String positiveButton, boolean finishOnPositive) {
        this.showPositive = true;
        this.positiveButton = positiveButton;
        this.finishOnPositive = finishOnPositive;
        return this;
    }

    public SimpleDialog addPositiveButton(@NonNull String positiveButton, @Nullable Class<? extends AppCompatActivity> redirectOnPositive) {
        this.showPositive = true;
        this.positiveButton = positiveButton;
        this.redirectOnPositive = redirectOnPositive;
        return this;
    }

    public SimpleDialog addPositiveButton(@NonNull String positiveButton, boolean finishOnPositive, @Nullable Class<? extends AppCompatActivity> redirectOnPositive) {
        this.showPositive = true;
        this.positiveButton = positiveButton;
        this.finishOnPositive = finishOnPositive;
        this.redirectOnPositive = redirectOnPositive;
        return this;
    }

    public SimpleDialog addNegativeButton(@NonNull String negativeButton) {
        this.showNegative = true;
        this.negativeButton = negativeButton;
        return this;
    }

    public SimpleDialog addNegativeButton(@NonNull String negativeButton, boolean finishOnNegative) {
        this.showNegative = true;
        this.negativeButton = negativeButton;
        this.finishOnNegative = finishOnNegative;
        return this;
    }

    public SimpleDialog addNegativeButton(@NonNull String negativeButton, @Nullable Class<? extends AppCompatActivity> redirectOnNegative) {
        this.showNegative = true;
        this.negativeButton = negativeButton;
        this.redirectOnNegative = redirectOnNegative;
        return this;
    }

    public SimpleDialog addNegativeButton(@NonNull String negativeButton, boolean finishOnNegative, @Nullable Class<? extends AppCompatActivity> redirectOnNegative) {
        this.showNegative = true;
        this.negativeButton = negativeButton;
        this.finishOnNegative = finishOnNegative;
        this.redirectOnNegative = redirectOnNegative;
        return this;
    }

    /**
     * The finish flags are not passed on; the listeners read those fields at click time, while the
     * redirect classes are fixed at this call.
     */
    public void show() {
        show(context, message, showPositive, positiveButton, showNegative, negativeButton, redirectOnPositive, redirectOnNegative);
    }

    private void show(Context context, String message,
                      boolean showPositive, String positiveButton,
                      boolean showNegative, String negativeButton,
                      Class<? extends AppCompatActivity> redirectOnPositive,
                      Class<? extends AppCompatActivity> redirectOnNegative) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.dialog_simple, null);

        TextView msgTV = view.findViewById(R.id.text);
        msgTV.setText(message);

        // Building alert dialog
        Button btnPositive = view.findViewById(R.id.btn_positive);
        Button btnNegative = view.findViewById(R.id.btn_negative);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // Setting alert dialog form_layout to layout view
        alertDialogBuilder.setView(view).setCancelable(false);

        // The builder is non-cancelable, so with both buttons hidden nothing closes the dialog,
        // since back presses and outside taps are ignored.
        if (showPositive) {
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setText(positiveButton);
            btnPositive.setOnClickListener(v -> {
                // With a class and finishOnPositive true, a click starts that activity and
                // finishes the current one; with no class it dismisses the dialog and then
                // finishes only if asked.
                if (redirectOnPositive != null) {
                    Intent intent = new Intent(context, redirectOnPositive);
                    context.startActivity(intent);
                    // Finishing casts the context, so it must be an Activity whenever a finish
                    // flag is set.
                    if (finishOnPositive) {
                        ((Activity) context).finish();
                    }
                } else {
                    alert.dismiss();
                    if (finishOnPositive) {
                        ((Activity) context).finish();
                    }
                }
            });
        } else {
            btnPositive.setVisibility(View.GONE);
        }

        if (showNegative) {
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setText(negativeButton);
            btnNegative.setOnClickListener(v -> {
                // Follows the same rules as the positive button, using the negative fields.
                if (redirectOnNegative != null) {
                    Intent intent = new Intent(context, redirectOnNegative);
                    context.startActivity(intent);
                    if (finishOnNegative) {
                        ((Activity) context).finish();
                    }
                } else {
                    alert.dismiss();
                    if (finishOnNegative) {
                        ((Activity) context).finish();
                    }
                }
            });
        } else {
            btnNegative.setVisibility(View.GONE);
        }

        // Creating alert dialog
        alert = alertDialogBuilder.create();
        // The field is assigned just before this call and after the listeners were set; no click
        // can come before the dialog shows, so a listener finds it set.
        alert.show();
    }
}
