/*
 * Shows a list of SurveyDataBeforeDryWeight records in a RecyclerView, one saved dry weight row
 * per record with crop, village, harvest date, survey number, weight and unique number. The
 * adapter keeps the caller's list as it is and reads the display language once. RecyclerView then
 * asks onCreateViewHolder to build rows and onBindViewHolder to fill them. Taps on a row or on its
 * edit button go through DataObjectHolder to one listener, which gets the tapped position and
 * view. addItem and deleteItem change the list and notify RecyclerView in the same step.
 */
package com.dradaria.ccemeasure.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.database.DatabaseHandler;
import com.dradaria.ccemeasure.locale.LocaleHelper;
import com.dradaria.ccemeasure.model.SurveyDataBeforeDryWeight;
import com.dradaria.ccemeasure.preference.AppPreference;
import com.dradaria.ccemeasure.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DryWeightListAdapter extends RecyclerView.Adapter<DryWeightListAdapter.DataObjectHolder> {
    private static String LOG_TAG = "POINT_RECYCLER";
    private ArrayList<SurveyDataBeforeDryWeight> mDataset;
    /**
     * This field is static, so one listener is shared by every instance of this adapter class, and
     * the last setOnItemClickListener call on any instance receives taps from all of them.
     */
    private static MyClickListener myClickListener;
    private Context context;
    DatabaseHandler dbHelper;
    /**
     * The language is read only in the constructor, so a language change shows only in a newly
     * created adapter.
     */
    LocaleHelper.LANGUAGE language;

    /**
     * The row's views are looked up once, when the row is created, and each later bind reuses
     * them. One onClick serves both the row and the edit button, and the listener tells them apart
     * by the View it receives.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView tvVillage;
        TextView tvCrop;
        TextView tvDate;
        TextView tvSurveyNo;
        TextView tvUniqueNo;
        TextView tvWeight;
        Button edit;

        public DataObjectHolder(View itemView) {
            super(itemView);
            this.tvCrop = (TextView) itemView.findViewById(R.id.tv_saved_survey_cropname);
            this.tvDate = (TextView) itemView.findViewById(R.id.tv_saved_survey_date);
            this.tvVillage = (TextView) itemView.findViewById(R.id.tv_saved_survey_village);
            this.tvWeight = (TextView) itemView.findViewById(R.id.tv_saved_survey_weight);
            this.tvSurveyNo = (TextView) itemView.findViewById(R.id.tv_saved_survey_no);
            this.tvUniqueNo = (TextView) itemView.findViewById(R.id.tv_saved_dry_weight_unique_no);
            this.edit = (Button) itemView.findViewById(R.id.btn_saved_survey_edit);
            Log.d(LOG_TAG, "Adding Listener");
            itemView.setOnClickListener(this);
            edit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current index, which can differ from the position
            // it was bound at after inserts or removals. RecyclerView returns NO_POSITION (-1)
            // while the row has no data position.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public DryWeightListAdapter(ArrayList<SurveyDataBeforeDryWeight> myDataset, Context context) {
        dbHelper = new DatabaseHandler(context);
        mDataset = myDataset;
        this.context = context;
        language = AppPreference.getLanguage(context);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_saved_dry_weight_layout, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // Only ENG uses getCropName. Every other language value uses getCropNameGuj.
        if (language == LocaleHelper.LANGUAGE.ENG){
            holder.tvCrop.setText(mDataset.get(position).getCropName());
        }else{
            holder.tvCrop.setText(mDataset.get(position).getCropNameGuj());
        }
        holder.tvVillage.setText(mDataset.get(position).getVillageName());
        // The stored harvest date is passed to DateUtils with the patterns yyyy-MM-dd and
        // dd/MM/yyyy to produce the shown date text.
        holder.tvDate.setText(DateUtils.StringToString(mDataset.get(position).getDateOfHarvesting(),"yyyy-MM-dd","dd/MM/yyyy"));
        holder.tvSurveyNo.setText(mDataset.get(position).getSurveyNo());
        holder.tvWeight.setText(String.valueOf(mDataset.get(position).getWeight()));
        holder.tvUniqueNo.setText(String.valueOf(mDataset.get(position).getUniqueNo()));
    }

    /**
     * index may run from 0 to the current size. For example, adding at 2 in a list of 5 moves old
     * rows 2..4 to 3..5, and the notice animates just that change.
     */
    public void addItem(SurveyDataBeforeDryWeight dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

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
     * Returns the backing list itself, the same object the constructor received. Edits made
     * through it skip the notify calls, so the caller must notify the adapter.
     */
    public List<SurveyDataBeforeDryWeight> getData() {
        return mDataset;
    }

    /**
     * Turns null, an empty string or "null" in any letter case into "N/A" and returns other text
     * unchanged. For example, "NULL" becomes "N/A" while "12" stays "12".
     */
    public String checkResponce(String responce){
        try {
            if(responce == null || responce.equalsIgnoreCase("") || responce.equalsIgnoreCase("null") || responce.equalsIgnoreCase("Null")){
                responce = "N/A";
            }

        }catch (Exception e){
            e.printStackTrace();
            responce = "N/A";
        }
        return responce;
    }

    public interface MyClickListener{
        public void onItemClick(int position, View view);
    }
}
