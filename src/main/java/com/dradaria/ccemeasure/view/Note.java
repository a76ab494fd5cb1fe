/*
 * A toast whose view is a custom layout with the message in its note_text view; Notify builds and
 * shows one in a single call, with duration given as a Toast length constant.
 */
package com.dradaria.ccemeasure.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;

public class Note extends Toast {

    public Note(Context context) {
        super(context);
    }

    private Note(Context context, int duration, String message) {
        super(context);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A non-null root makes inflate attach the layout to the new LinearLayout and return that
        // wrapper, which becomes the toast's view.
        View view = layoutInflater.inflate(R.layout.app_note_layout, new LinearLayout(context));

        AppCompatTextView noteTV = view.findViewById(R.id.note_text);
        noteTV.setText(message);

        this.setDuration(duration);
        this.setView(view);
    }

    public static void Notify(Context context, String message, int duration) {
        new Note(context, duration, message).show();
    }
}
