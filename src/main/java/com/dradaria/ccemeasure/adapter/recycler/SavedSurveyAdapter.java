/*
 * Shows saved CCE records in a RecyclerView, one row each with crop, village, harvest date, survey
 * number and wet weight. The adapter keeps the caller's list and reads the display language once.
 * RecyclerView builds rows in onCreateViewHolder and fills them in onBindViewHolder. checkResponce
 * puts "N/A" in the date, survey number and weight cells when their values are missing. Taps on a
 * row or on its edit button reach one listener with the position and the tapped view.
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
import com.dradaria.ccemeasure.locale.LocaleHelper;
import com.dradaria.ccemeasure.model.CCE;
import com.dradaria.ccemeasure.preference.AppPreference;
import com.dradaria.ccemeasure.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SavedSurveyAdapter  extends RecyclerView.Adapter<SavedSurveyAdapter.DataObjectHolder> {
    private ArrayList<CCE> mDataset;
    /**
     * This field is static, so every instance of this adapter class shares the listener set most
     * recently through setOnItemClickListener.
     */
    private static MyClickListener myClickListener;
    private Context context;
    LocaleHelper.LANGUAGE language;
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView textVillage;
        TextView textCrop;
        TextView textDate;
        TextView textSurveyNo;
        TextView textWeight;
        Button edit;

        public DataObjectHolder(View itemView) {
            super(itemView);
            this.textCrop = (TextView) itemView.findViewById(R.id.tv_saved_survey_cropname);
            this.textDate = (TextView) itemView.findViewById(R.id.tv_saved_survey_date);
            this.textVillage = (TextView) itemView.findViewById(R.id.tv_saved_survey_village);
            this.textWeight = (TextView) itemView.findViewById(R.id.tv_saved_survey_weight);
            this.textSurveyNo = (TextView) itemView.findViewById(R.id.tv_saved_survey_no);
            this.edit = (Button) itemView.findViewById(R.id.btn_saved_survey_edit);
            Log.d("", "Adding Listener");
            itemView.setOnClickListener(this);
            edit.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The position is the row's current adapter index, or NO_POSITION (-1) while the row
            // has no data position. The view is either the row or the edit button.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public SavedSurveyAdapter(ArrayList<CCE> myDataset, Context context) {
        mDataset = myDataset;
        this.context = context;
        language = AppPreference.getLanguage(context);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_saved_survey_layout, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // The language decides both crop and village: ENG uses getCrop and getVillage, and any
        // other value uses the Guj getters.
        if (language == LocaleHelper.LANGUAGE.ENG){
            holder.textCrop.setText(mDataset.get(position).getCrop());
            holder.textVillage.setText(mDataset.get(position).getVillage());
        }else{
            holder.textCrop.setText(mDataset.get(position).getCropGuj());
            holder.textVillage.setText(mDataset.get(position).getVillageGuj());
        }
        // A null harvest date becomes "", which checkResponce turns into "N/A". A non-null date is
        // formatted by DateUtils with FORMAT2.
        holder.textDate.setText(checkResponce(mDataset.get(position).getDateOfHarvest() != null ? DateUtils.DateToString(mDataset.get(position).getDateOfHarvest(), DateUtils.Format.FORMAT2): ""));
        holder.textSurveyNo.setText(checkResponce(mDataset.get(position).getSurveyNo()));
        // When String.valueOf yields the text "null", as it does for a null reference,
        // checkResponce shows "N/A" instead.
        holder.textWeight.setText(checkResponce(String.valueOf(mDataset.get(position).getWetWeigth())));

    }

    public void addItem(CCE dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * index must be 0 to size-1. remove(int) removes by position, and the notice shifts the later
     * rows up by one.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public CCE getItemAtPosition(int index) {
        return mDataset.get(index);
    }

    /**
     * Returns the backing list itself. Changes made through it need a notify call from the caller
     * before the rows update.
     */
    public List<CCE> getData() {
        return mDataset;
    }

    /**
     * Turns null, an empty string or "null" in any letter case into "N/A" and returns other text
     * unchanged. For example, "" gives "N/A" and "7" gives "7".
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
