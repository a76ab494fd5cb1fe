/*
 * Shows submitted SurveyDataBeforeDryWeight records in a RecyclerView, one row each with crop,
 * village, harvest date, survey number and unique number. The adapter keeps the caller's list and
 * reads the display language once in the constructor. onBindViewHolder first fills every field,
 * then writes "NA" into any field whose text came out empty. Only a tap on the whole row reaches
 * the single listener, which gets the row's position. addItem and deleteItem change the list and
 * notify RecyclerView together.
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
import com.dradaria.ccemeasure.model.SurveyDataBeforeDryWeight;
import com.dradaria.ccemeasure.preference.AppPreference;
import com.dradaria.ccemeasure.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SubmittedSurveyAdapter extends RecyclerView.Adapter<SubmittedSurveyAdapter.DataObjectHolder> {
    private static String LOG_TAG = "POINT_RECYCLER";
    private ArrayList<SurveyDataBeforeDryWeight> mDataset;
    /**
     * This field is static, so each instance of this adapter class reports taps to the listener
     * set most recently on any of them.
     */
    private static MyClickListener myClickListener;
    private Context context;
    LocaleHelper.LANGUAGE language;
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView tvVillage;
        TextView tvCrop;
        TextView tvDate;
        TextView tvSurveyNo;
        TextView tvUniqueNo;

        public DataObjectHolder(View itemView) {
            super(itemView);
            this.tvCrop = (TextView) itemView.findViewById(R.id.tv_submitted_survey_cropname);
            this.tvDate = (TextView) itemView.findViewById(R.id.tv_submitted_survey_date);
            this.tvVillage = (TextView) itemView.findViewById(R.id.tv_submitted_survey_village);
            this.tvSurveyNo = (TextView) itemView.findViewById(R.id.tv_submitted_survey_no);
            this.tvUniqueNo = (TextView) itemView.findViewById(R.id.tv_submitted_unique_no);
             Log.d(LOG_TAG, "Adding Listener");
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the current index after any inserts or removals, or
            // NO_POSITION (-1) while the row has no data position.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public SubmittedSurveyAdapter(ArrayList<SurveyDataBeforeDryWeight> myDataset, Context context) {
        mDataset = myDataset;
        this.context = context;
        language = AppPreference.getLanguage(context);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_submitted_survey_layout, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // A null harvest date shows as "", and the check below then turns it into "NA". Otherwise
        // DateUtils converts the string using FORMAT27 and FORMAT2.
        holder.tvDate.setText(( mDataset.get(position).getDateOfHarvesting() == null ?  "" :  DateUtils.StringToString(mDataset.get(position).getDateOfHarvesting(), DateUtils.Format.FORMAT27, DateUtils.Format.FORMAT2)));
        holder.tvCrop.setText(mDataset.get(position).getCropName());
        // Only ENG uses getCropName. Other language values use getCropNameGuj.
        if (language == LocaleHelper.LANGUAGE.ENG){
            holder.tvCrop.setText(mDataset.get(position).getCropName());
        }else{
            holder.tvCrop.setText(mDataset.get(position).getCropNameGuj());
        }
        holder.tvVillage.setText(mDataset.get(position).getVillageName());
        holder.tvSurveyNo.setText(mDataset.get(position).getSurveyNo());
        holder.tvUniqueNo.setText(mDataset.get(position).getUniqueNo());

        // These checks run after all fields are set, so any field left empty shows "NA". For
        // example, a record with a null date and an empty survey number shows "NA" in both cells.
        if (holder.tvCrop.getText().equals("")) {
            holder.tvCrop.setText("NA");
        }
        if (holder.tvDate.getText().equals("")) {
            holder.tvDate.setText("NA");
        }
        if (holder.tvVillage.getText().equals("")) {
            holder.tvVillage.setText("NA");
        }
        if (holder.tvSurveyNo.getText().equals("")){
            holder.tvSurveyNo.setText("NA");
        }
        if (holder.tvUniqueNo.getText().equals("")){
            holder.tvUniqueNo.setText("NA");
        }
    }

    /**
     * index may be 0 to size. The notice shifts later rows down by one.
     */
    public void addItem(SurveyDataBeforeDryWeight dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * index must be 0 to size-1. remove(int) removes by position, and the notice shifts later rows
     * up.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public SurveyDataBeforeDryWeight getItemAtPosition(int index) {
        return mDataset.get(index);
    }

    /**
     * Returns the backing list itself. The caller must notify the adapter after changing it
     * directly.
     */
    public List<SurveyDataBeforeDryWeight> getData() {
        return mDataset;
    }

    public interface MyClickListener{
        public void onItemClick(int position, View view);
    }
}
