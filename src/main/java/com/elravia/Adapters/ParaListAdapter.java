/*
 * Grid adapter for the parah list. It loads the ParahModel list from QuranHelper once, in the
 * constructor. Each cell shows number, Arabic name and English name on three lines. A tapped
 * cell's position goes to the listener set through setOnGridViewItemClickListner.
 */
package com.elravia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elravia.Adapters.interfaces.OnGridViewItemClicked;
import com.elravia.DatabaseHelper.QuranHelper;
import com.elravia.Models.ParahModel;
import com.elravia.R;

import java.util.List;

public class ParaListAdapter extends BaseAdapter {
    private List<ParahModel> mList;
    private Context mContext;
    private OnGridViewItemClicked mOnGridViewItemClicked;

    public ParaListAdapter(Context context) {
        mContext = context;
        // Loaded only here; getCount, getItem and getView all read this one list.
        mList = new QuranHelper(context).getAllParah();
    }

    public void setOnGridViewItemClickListner(OnGridViewItemClicked onGridViewItemClicked) {
        mOnGridViewItemClicked = onGridViewItemClicked;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A recycled view already carries its rotation, so only a newly inflated cell is turned.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_para, viewGroup, false);
            // The grid is mirrored to run right to left; turning each cell back keeps its text readable.
            view.setRotationY(180);
        }
        ParahModel parah = mList.get(i);
        ((TextView) view).setText(parah.getParahNumber() + "\n" + parah.getParahNameArabic() + "\n" + parah.getParahNameEnglish());
        // The listener is set again on every bind, so a recycled cell reports its current position
        // i, not the one it was first made for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set does nothing.
                if (mOnGridViewItemClicked != null)
                    mOnGridViewItemClicked.onGridViewItemClick(i);
            }
        });
        return view;
    }
}
