/*
 * Lists Taluka entries in a RecyclerView, one text row each. The row shows the English or Guj
 * name, chosen by the language read once at construction. A tap anywhere on a row reports its
 * position to one listener. addItem and deleteItem edit the given list in place and notify
 * RecyclerView.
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
import com.dradaria.ccemeasure.model.Taluka;
import com.dradaria.ccemeasure.preference.AppPreference;

import java.util.List;

public class SelectedTalukaAdapter extends RecyclerView.Adapter<SelectedTalukaAdapter.DataObjectHolder> {
    private List<Taluka> mDataset;
    /**
     * This field is static, so all instances of this adapter class share whichever listener was
     * set last.
     */
    private static MyClickListener myClickListener;
    private Context context;
    LocaleHelper.LANGUAGE language;
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView textTaluka;

        public DataObjectHolder(View itemView) {
            super(itemView);
            this.textTaluka = (TextView) itemView.findViewById(R.id.text_taluka);
            Log.d("", "Adding Listener");
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The position is the row's current index, or NO_POSITION (-1) while the row has no
            // data position.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public SelectedTalukaAdapter(List<Taluka> myDataset, Context context) {
        mDataset = myDataset;
        this.context = context;
        language = AppPreference.getLanguage(context);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_selected_taluka, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // ENG shows getTalukaName. Any other language value shows getTalukaNameGuj.
        if (language == LocaleHelper.LANGUAGE.ENG)
            holder.textTaluka.setText(mDataset.get(position).getTalukaName());
        else
            holder.textTaluka.setText(mDataset.get(position).getTalukaNameGuj());
    }

    /**
     * The list is whatever List the caller passed, so it must support add and remove. A fixed-size
     * list throws UnsupportedOperationException here.
     */
    public void addItem(Taluka dataObj, int index) {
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

    public Taluka getItemAtPosition(int index) {
        return mDataset.get(index);
    }

    /**
     * Returns the backing list itself. Edits made through it need a notify call before the rows
     * update.
     */
    public List<Taluka> getData() {
        return mDataset;
    }

    public interface MyClickListener{
        public void onItemClick(int position, View view);
    }
}
