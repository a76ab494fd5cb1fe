package com.dradaria.ccemeasure.view.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradaria.ccemeasure.R;

/**
 * One-button info popup; each call builds and shows a new dialog.
 */
@SuppressWarnings("unused")
public class InfoDialog {

    /**
     * call showDialog method whenever you want to display new dialog as pop up.
     */
    public static void showDialog(Context context, String message) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.dialog_info, null);

        // Building alert dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // Setting alert dialog form_layout to layout view
        alertDialogBuilder.setView(view);
        Button btnOk = view.findViewById(R.id.info_alert_ok);
        TextView infoAlertTV = view.findViewById(R.id.info_alert_msg);
        // Creating alert dialog
        AlertDialog alert = alertDialogBuilder.create();
        infoAlertTV.setText(message);
        // The dialog is created before the listener is set, so the lambda can capture it and
        // dismiss it.
        btnOk.setOnClickListener(view1 -> alert.dismiss());
        alert.show();
    }
}
