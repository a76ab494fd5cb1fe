/*
 * Wraps one non-cancelable AlertDialog holding the dialog_progress layout, built once in the
 * constructor and reused by every show and close on the instance.
 */
package com.dradaria.ccemeasure.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dradaria.ccemeasure.R;

public class ProgressDialog {

    private Context context;
    private AlertDialog.Builder builder;
    private LayoutInflater layoutInflater;
    private View view;
    private AlertDialog alertDialog;

    public ProgressDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(this.context);
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.dialog_progress, null);
        // Not cancelable, so back presses and outside taps leave it open until closeDialog is
        // called.
        builder.setView(view).setCancelable(false);
        alertDialog =  builder.create();
    }

    /**
     * call showDialog method whenever you want to display new dialog as pop up.
     */
    public void showDialog() {
        try {
            // A failure to show is printed and dropped, so the caller is not told whether the
            // dialog appeared.
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void closeDialog(){
        alertDialog.dismiss();
    }
}
