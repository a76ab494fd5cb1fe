/*
 * Shows CCEDrying records in a RecyclerView using the saved dry weight row layout, with crop,
 * village, harvest date, survey number, weight and unique number. The adapter keeps the caller's
 * list, not a copy, and reads the display language once. RecyclerView builds each row in
 * onCreateViewHolder and fills it in onBindViewHolder. Taps on the row or its edit button reach
 * one listener with the position and view. addItem and deleteItem keep the list and the shown rows
 * in step.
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
import com.dradaria.ccemeasure.model.CCEDrying;
import com.dradaria.ccemeasure.preference.AppPreference;
import com.dradaria.ccemeasure.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SavedWeightAdapter extends RecyclerView.Adapter<SavedWeightAdapter.DataObjectHolder> {
    private static String LOG_TAG = "POINT_RECYCLER";
    private ArrayList<CCEDrying> mDataset;
    /**
     * This field is static, so one listener serves every instance of this adapter class, and each
     * setOnItemClickListener call replaces it for all of them.
     */
    private static MyClickListener myClickListener;
    private Context context;
    DatabaseHandler dbHelper;
    /**
     * The language is read only in the constructor, so a later language change appears only in a
     * new adapter.
     */
    LocaleHelper.LANGUAGE language;

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView tvVillage;
        TextView tvCrop;
        TextView tvDate;
        TextView tvSurveyNo;
        TextView tvUniqueNo;
        TextView tvWeight;
        Button edit;

        /**
         * The row's views are found once here and reused on each bind. The row and the edit button
         * share one click handler, and the listener tells them apart by the View it is passed.
         */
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
            // getAdapterPosition reflects inserts and removals made since the bind. RecyclerView
            // returns NO_POSITION (-1) while the row has no data position.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public SavedWeightAdapter(ArrayList<CCEDrying> myDataset, Context context) {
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
        // Only ENG uses getCropName. Every other language value uses getCropGuj.
        if (language == LocaleHelper.LANGUAGE.ENG){
            holder.tvCrop.setText(mDataset.get(position).getCropName());
        }else{
            holder.tvCrop.setText(mDataset.get(position).getCropGuj());
        }
        holder.tvVillage.setText(mDataset.get(position).getVillageName());
        // The stored harvest date string is passed to DateUtils with the patterns yyyy-MM-dd and
        // dd/MM/yyyy to produce the shown date.
        holder.tvDate.setText(DateUtils.StringToString(mDataset.get(position).getDateOfHarvesting(),"yyyy-MM-dd","dd/MM/yyyy"));
        holder.tvSurveyNo.setText(mDataset.get(position).getSurveyNo());
        // String.valueOf turns weight and unique number into text. A plain int passed to setText
        // would be read as a string resource id.
        holder.tvWeight.setText(String.valueOf(mDataset.get(position).getWeight()));
        holder.tvUniqueNo.setText(String.valueOf(mDataset.get(position).getUniqueNo()));
    }

    /**
     * index may be 0 to size. Inserting at 0 in a list of 3 shifts the old rows to 1..3, and the
     * notice animates only that change.
     */
    public void addItem(CCEDrying dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * index must be 0 to size-1, or the ArrayList throws IndexOutOfBoundsException before
     * RecyclerView is notified.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public CCEDrying getItemAtPosition(int index) {
        return mDataset.get(index);
    }

    /**
     * Returns the backing list itself. Edits made through it need the caller to notify the
     * adapter.
     */
    public List<CCEDrying> getData() {
        return mDataset;
    }

    /**
     * Turns null, an empty string or "null" in any letter case into "N/A" and returns other text
     * unchanged.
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
