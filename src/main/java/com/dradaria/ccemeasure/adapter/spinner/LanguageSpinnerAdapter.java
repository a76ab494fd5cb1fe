/*
 * A spinner adapter that shows Language items as text in one language, chosen by the caller at
 * construction: English strings for ENG and Gujarati strings otherwise. getView builds the closed
 * spinner's selected view and getDropDownView builds each row of the open list, with padding and
 * larger text. Both inflate a new view from the given layout, which must contain a TextView with
 * id text1. Two static helpers convert a number of dp or sp to whole pixels.
 */
package com.dradaria.ccemeasure.adapter.spinner;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.locale.Language;
import com.dradaria.ccemeasure.locale.LocaleHelper;

import java.util.List;

public class LanguageSpinnerAdapter<T extends Language> extends ArrayAdapter<T> {

    private final List<T> mDataset;
    private final Context context;
    private final LayoutInflater mInflater;
    private final int mResource;
    private LocaleHelper.LANGUAGE language;
    int marginHorizontal;
    int marginVertical;
    float textSize;

    public LanguageSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<T> objects, LocaleHelper.LANGUAGE language) {
        // The text view id 0 is not relied on, because both view methods are overridden and find
        // text1 themselves.
        super(context, resource, 0, objects);
        this.context= context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        mDataset = objects;
        this.language= language;
        // Pixel sizes read from resources, already scaled for the current screen density.
        this.marginHorizontal = context.getResources().getDimensionPixelSize(R.dimen.spinner_margin_horizontal);
        this.marginVertical = context.getResources().getDimensionPixelSize(R.dimen.spinner_margin_vertical);
        textSize = context.getResources().getDimension(R.dimen.entity_text_size);




    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemViewSelected(position, convertView, parent);
    }

    private View createItemView(int position, View convertView, ViewGroup parent){
        // A new view is inflated on every call and convertView is not reused, so every row is
        // built fresh.
        final View view = mInflater.inflate(mResource, parent, false);

        final Language entity = mDataset.get(position);
        // A null item leaves the row's text as the layout has it.
        if (entity != null) {
            TextView text = (TextView) view.findViewById(R.id.text1);
            // setPadding takes raw pixels, while setTextSize(20) takes sp.
            text.setPadding(16,12,16,12);
            text.setTextSize(20);
            if (language == LocaleHelper.LANGUAGE.ENG) {
                text.setText(entity.getEnglishString());
            }  else {
                text.setText(entity.getGujaratiString());
            }
        }
        return view;
    }

    /**
     * Builds the closed spinner's view the same way as createItemView, but keeps the layout's own
     * padding and text size.
     */
    private View createItemViewSelected(int position, View convertView, ViewGroup parent){
        final View view = mInflater.inflate(mResource, parent, false);

        final Language entity = mDataset.get(position);
        if (entity != null) {
            TextView text = (TextView) view.findViewById(R.id.text1);

            if (language == LocaleHelper.LANGUAGE.ENG) {
                text.setText(entity.getEnglishString());
            }  else {
                text.setText(entity.getGujaratiString());
            }
        }
        return view;
    }

    /**
     * The int is applied as a dp amount at the screen density, and the cast drops the fraction: 10
     * on a 1.5-density screen gives 15, and 3 gives 4 (4.5 truncated).
     */
    public static int getDpPixelValue(Context context, int dimenId) {
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dimenId, r.getDisplayMetrics()
        );
        return (int)px;
    }

    /**
     * Works as getDpPixelValue does, but in sp, so the user's font scale also counts.
     */
    public static int getSpPixelValue(Context context, int dimenId) {
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                dimenId, r.getDisplayMetrics()
        );
        return (int)px;
    }

    public List<T> getDataset() {
        return mDataset;
    }
}
