/*
 * Backs a list view of surahs. The constructor uses QuranHelper to load each Surah row whose
 * Arabic or English name contains the search text. getView binds one SurahModel per row into a
 * recycled layout, and each row's click hands that model to the OnItemClicked callback given at
 * construction. A Quranic font asset is also loaded into tfArabic, which is left null if the asset
 * cannot be opened.
 */
package com.elravia.Adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elravia.Adapters.interfaces.OnItemClicked;
import com.elravia.DatabaseHelper.QuranHelper;
import com.elravia.Models.SurahModel;
import com.elravia.R;

import java.io.IOException;
import java.util.List;

public class SorahListAdapter extends BaseAdapter {
    private List<SurahModel> mList;
    private Context mContext;
    private OnItemClicked mOnItemClicked;
    private LayoutInflater inflater;
    private Typeface tfArabic;
    private AssetManager assetManagerArabic;

    /**
     * The list is queried only here, so a different search needs a new adapter. An empty search
     * string gives the pattern "%%", which matches every surah whose names are not null.
     */
    public SorahListAdapter(Context context, String searchString, OnItemClicked onItemClicked) {
        mOnItemClicked = onItemClicked;
        mContext = context;
        QuranHelper dbHelper = new QuranHelper(context);
        mList = dbHelper.getAllSurah(searchString);

        assetManagerArabic = mContext.getAssets();
        try {
            // Opening and closing the asset first makes a missing font file show up as the
            // IOException handled below, leaving tfArabic null.
            assetManagerArabic.open("Fonts/muhammadi_quranic_font.ttf").close();
            tfArabic = Typeface.createFromAsset(assetManagerArabic, "Fonts/muhammadi_quranic_font.ttf");
        } catch (IOException e) {
            e.printStackTrace();
            tfArabic = null;
        }
    }

    @Override
    public int getCount() {
        // The count is the size of the list fetched in the constructor, which is zero when no
        // surah matches the search.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolderItem viewHolder;
        // A null view means there is no recycled row. In that case a row is inflated and its child
        // views are cached in a holder stored as the tag. Otherwise the holder comes back from the
        // tag, so findViewById runs once per inflated row.
        if (view == null) {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_list_sorah_list, viewGroup, false);
            viewHolder = new ViewHolderItem();

            viewHolder.ivMakkiMadani = view.findViewById(R.id.itemListSorah_iv_makkiMadani);
            viewHolder.tvSurahNameArabic = view.findViewById(R.id.itemListSorah_tv_surahNameArabic);
            viewHolder.tvSurahNameEnglish = view.findViewById(R.id.itemListSorah_tv_surahNameEnglish);
            viewHolder.tvTotalAyaat = view.findViewById(R.id.itemListSorah_tv_noOfAyaat);
            viewHolder.tvTotalRukus = view.findViewById(R.id.itemListSorah_tv_rukus);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) view.getTag();
        }

        if (tfArabic != null) {
        }

        final SurahModel surah = mList.get(i);

        // Only an origin exactly equal to "Makki" gets the Makka icon; any other value gets the
        // Madina icon.
        if (surah.getOrigin().compareTo("Makki") == 0) {
            viewHolder.ivMakkiMadani.setBackgroundResource(R.drawable.ic_makka);
        } else {
            viewHolder.ivMakkiMadani.setBackgroundResource(R.drawable.ic_madina);
        }

        // Concatenating with "" turns ints into text, so setText gets a CharSequence instead of
        // treating a number such as 7 as a string resource id. A null name shows as "null".
        viewHolder.tvSurahNameArabic.setText("" + surah.getSurahNameArabic());
        viewHolder.tvSurahNameEnglish.setText("" + surah.getSurahNameEnglish());
        viewHolder.tvTotalAyaat.setText("" + surah.getTotalAyahs());
        viewHolder.tvTotalRukus.setText("" + surah.getTotalRukus());

        // The listener is set again on every bind, so a recycled row reports the surah it shows
        // now, not the one it was first inflated for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClicked.onItemClicked(surah);
            }
        });

        return view;
    }

    /**
     * Holds one row's child views so recycled rows skip the lookups.
     */
    static class ViewHolderItem {
        TextView tvSurahNameArabic, tvSurahNameEnglish, tvTotalAyaat, tvTotalRukus;
        ImageView ivMakkiMadani;
    }
}
