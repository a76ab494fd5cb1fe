/*
 * Shows submitted dry-weight survey records in a RecyclerView, one row for each
 * SurveyDataAfterDryWeight in the list given to the constructor. Each row shows the harvest date,
 * survey number, crop name, village and unique number, and "NA" replaces any empty value. The crop
 * name follows the language read from AppPreference once, at construction. Row clicks go to the
 * listener set through setOnItemClickListener, with the adapter position. addItem and deleteItem
 * change the shared list and notify the view so the rows stay in step with it.
 */
package com.dradaria.ccemeasure.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.locale.LocaleHelper;
import com.dradaria.ccemeasure.model.SurveyDataAfterDryWeight;
import com.dradaria.ccemeasure.preference.AppPreference;
import com.dradaria.ccemeasure.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SubmittedWeightAdapter extends RecyclerView.Adapter<SubmittedWeightAdapter.DataObjectHolder> {
    private static String LOG_TAG = "POINT_RECYCLER";
    private ArrayList<SurveyDataAfterDryWeight> mDataset;
    /**
     * Static, so every instance of this adapter shares one listener and the last
     * setOnItemClickListener call wins; holders reach it without a reference to the adapter.
     */
    private static MyClickListener myClickListener;
    private Context context;
    /**
     * Read once in the constructor, so a later language change shows only in a newly built
     * adapter.
     */
    LocaleHelper.LANGUAGE language;

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }


    /**
     * Keeps the five text views of one row, so binding doesn't look them up again each time the
     * row is reused.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView tvDate;
        TextView tvVillage;
        TextView tvSurveyNo,tvCrop,tvUniqueNo;



        public DataObjectHolder(View itemView) {
            super(itemView);

            tvCrop = (TextView) itemView.findViewById(R.id.tv_submitted_survey_cropname);
            tvDate = (TextView) itemView.findViewById(R.id.tv_submitted_survey_date);
            tvVillage = (TextView) itemView.findViewById(R.id.tv_submitted_survey_village);
            tvSurveyNo = (TextView) itemView.findViewById(R.id.tv_submitted_survey_no);
            tvUniqueNo = (TextView) itemView.findViewById(R.id.tv_submitted_unique_no);

            Log.d(LOG_TAG, "Adding Listener");
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current place in the list, which after inserts or
            // deletes can differ from the position it was bound at.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    /**
     * The list is kept by reference, so addItem, deleteItem and changes made through getData all
     * act on the caller's list.
     */
    public SubmittedWeightAdapter(ArrayList<SurveyDataAfterDryWeight> myDataset, Context context) {
        mDataset = myDataset;
        this.context = context;

        language = AppPreference.getLanguage(context);

    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_submitted_survey_layout, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {

        // A null or empty harvesting date gives "", which the checks below replace with "NA". The
        // date is reformatted from FORMAT27 to FORMAT2.
        holder.tvDate.setText(mDataset.get(position).getDateOfHarvesting() == null || mDataset.get(position).getDateOfHarvesting().isEmpty() ? "" : DateUtils.StringToString(mDataset.get(position).getDateOfHarvesting(), DateUtils.Format.FORMAT27, DateUtils.Format.FORMAT2));

        holder.tvSurveyNo.setText(mDataset.get(position).getSurveyNo());
        holder.tvCrop.setText(mDataset.get(position).getCropName());

        // Any language other than ENG shows the Gujarati crop name, which replaces the text set
        // just above.
        if (language == LocaleHelper.LANGUAGE.ENG) {
            holder.tvCrop.setText(mDataset.get(position).getCropName());

        } else {
            holder.tvCrop.setText(mDataset.get(position).getCropNameGuj());

        }
        holder.tvVillage.setText(mDataset.get(position).getVillageName());
        holder.tvUniqueNo.setText(mDataset.get(position).getUniqueNo());

        // These checks run after all five texts are set, so any field whose getter gave an empty
        // string is shown as "NA".
        if(holder.tvCrop.getText().equals(""))
            holder.tvCrop.setText("NA");
        if(holder.tvDate.getText().equals(""))
            holder.tvDate.setText("NA");
        if(holder.tvVillage.getText().equals(""))
            holder.tvVillage.setText("NA");
        if(holder.tvSurveyNo.getText().equals(""))
            holder.tvSurveyNo.setText("NA");
        if(holder.tvUniqueNo.getText().equals(""))
            holder.tvUniqueNo.setText("NA");
    }

    /**
     * index must lie in 0..size, as List.add requires; notifyItemInserted then shifts the later
     * rows down by one.
     */
    public void addItem(SurveyDataAfterDryWeight dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * notifyItemRemoved keeps the positions of later rows in step; an index outside the list
     * throws from List.remove before any notify.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public SurveyDataAfterDryWeight getItemAtPosition(int i) {
        return mDataset.get(i);
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Returns the live list, so a caller that changes it must notify the adapter itself.
     */
    public List<SurveyDataAfterDryWeight> getData() {
        return mDataset;
    }

}
