/*
 * Reads the Quran index tables Surah, Parah, Sajda and Manzil from the database opened through
 * SqliteAssetsHelper as "QuranDB", and turns each row into a model object. Each getter runs one
 * raw query into the shared mCursor field, copies columns by name into a new model, then closes
 * and nulls the cursor before returning the list. Every model also gets a page index derived from
 * its startPage text: imagePrefix and imageSuffix are stripped, the rest is parsed as an int and
 * reduced by one, with a fixed fallback when parsing fails.
 */
package com.elravia.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elravia.DatabaseHelper.AccessDatabaseFromAssets.SqliteAssetsHelper;
import com.elravia.Models.ManzilModel;
import com.elravia.Models.ParahModel;
import com.elravia.Models.SajdaModel;
import com.elravia.Models.SurahModel;

import java.util.ArrayList;
import java.util.List;

public class QuranHelper {

    private SQLiteDatabase mDatabase;
    /**
     * Shared by all four getters. Each getter overwrites it at the start and closes it at the end,
     * so calls on one instance must not overlap.
     */
    private Cursor mCursor;
    private Context mContext;

    private String imagePrefix, imageSuffix;
    public QuranHelper(Context mContext) {
        this.mContext = mContext;
        SqliteAssetsHelper sqliteAssetsHelper = new SqliteAssetsHelper(mContext, "QuranDB");
        mDatabase = sqliteAssetsHelper.getDatabase();
        // With both empty, the replace calls in the getters leave startPage unchanged, because
        // replacing "" with "" alters nothing.
        imagePrefix="";
        imageSuffix="";
    }

    /**
     * Matches the search text anywhere in either name, so "ab" becomes "%ab%". The text is passed
     * as a bound argument, but % and _ inside it still act as LIKE wildcards. A null strSearch
     * becomes "%null%" through string concatenation.
     */
    public List<SurahModel> getAllSurah(String strSearch) {
        List<SurahModel> listSurah = new ArrayList<>();
        String QUERY = "SELECT * FROM Surah WHERE surahNameArabic LIKE ? OR surahNameEnglish LIKE ?";
        String pattern = "%" + strSearch + "%";

        mCursor = mDatabase.rawQuery(QUERY, new String[]{pattern, pattern});

        // moveToFirst is false for an empty result, so no model is built and an empty list comes
        // back.
        if (mCursor.moveToFirst()) {
            do {
                SurahModel surah = new SurahModel();
                surah.setOrigin(mCursor.getString(mCursor.getColumnIndex("origin")));
                surah.setStartPage(mCursor.getString(mCursor.getColumnIndex("startPage")));
                surah.setSurahNameArabic(mCursor.getString(mCursor.getColumnIndex("surahNameArabic")));
                surah.setSurahNameEnglish(mCursor.getString(mCursor.getColumnIndex("surahNameEnglish")));
                surah.setSurahNumber(mCursor.getInt(mCursor.getColumnIndex("surahNumber")));
                surah.setTotalAyahs(mCursor.getInt(mCursor.getColumnIndex("totalAyahs")));
                surah.setTotalRukus(mCursor.getInt(mCursor.getColumnIndex("totalRukus")));
                // A startPage of "5" gives page 4.
                String pageNumber = surah.getStartPage().replace(imagePrefix, "").replace(imageSuffix, "");
                try {
                    surah.setPage(Integer.parseInt(pageNumber)-1);
                } catch (Throwable e) {
                    surah.setPage(1320);
                }

                listSurah.add(surah);
            } while (mCursor.moveToNext());
        }

        // Closes the cursor and clears the shared field so the next getter starts with no open
        // cursor.
        if (mCursor != null) {
            mCursor.close();
            mCursor = null;
        }
        // Only asks the VM for a collection after each query; the VM may ignore the request.
        System.gc();
        return listSurah;
    }

    /**
     * Loads every Parah row in query order. The Arabic name and number come from columns spelled
     * paraNameArabic and paraNumber, while the English name comes from parahNameEnglish.
     */
    public List<ParahModel> getAllParah() {
        List<ParahModel> listParah = new ArrayList<>();
        String QUERY = "SELECT * FROM Parah";

        mCursor = mDatabase.rawQuery(QUERY, null);

        if (mCursor.moveToFirst()) {
            do {
                ParahModel parah = new ParahModel();

                parah.setParahNameArabic(mCursor.getString(mCursor.getColumnIndex("paraNameArabic")));
                parah.setParahNameEnglish(mCursor.getString(mCursor.getColumnIndex("parahNameEnglish")));
                parah.setParahNumber(mCursor.getInt(mCursor.getColumnIndex("paraNumber")));
                parah.setStartPage(mCursor.getString(mCursor.getColumnIndex("startPage")));
                String pageNumber = parah.getStartPage().replace(imagePrefix, "").replace(imageSuffix, "");
                // A startPage that does not parse gives page 1 here, not the 1320 used by
                // getAllSurah.
                try {
                    parah.setPage(Integer.parseInt(pageNumber)-1);
                } catch (Exception e) {
                    parah.setPage(1);
                }

                listParah.add(parah);
            } while (mCursor.moveToNext());
        }

        if (mCursor != null) {
            mCursor.close();
            mCursor = null;
        }
        System.gc();
        return listParah;
    }

    /**
     * Each sajda row carries the surah and parah it falls in, as both number and name, plus its
     * ayah number and text.
     */
    public List<SajdaModel> getAllSajda() {
        List<SajdaModel> listSajda = new ArrayList<>();
        String QUERY = "SELECT * FROM Sajda";

        mCursor = mDatabase.rawQuery(QUERY, null);

        if (mCursor.moveToFirst()) {
            do {
                SajdaModel sajda = new SajdaModel();

                sajda.setSajdaNumber(mCursor.getInt(mCursor.getColumnIndex("sajdaNumber")));
                sajda.setStartPage(mCursor.getString(mCursor.getColumnIndex("startPage")));
                sajda.setAyahNumber(mCursor.getInt(mCursor.getColumnIndex("ayahNumber")));
                sajda.setAyahText(mCursor.getString(mCursor.getColumnIndex("ayahText")));
                sajda.setSurahNumber(mCursor.getInt(mCursor.getColumnIndex("surahNumber")));
                sajda.setSurahName(mCursor.getString(mCursor.getColumnIndex("surahName")));
                sajda.setParahNumber(mCursor.getInt(mCursor.getColumnIndex("parahNumber")));
                sajda.setParahName(mCursor.getString(mCursor.getColumnIndex("parahName")));
                String pageNumber = sajda.getStartPage().replace(imagePrefix, "").replace(imageSuffix, "");
                try {
                    sajda.setPage(Integer.parseInt(pageNumber)-1);
                } catch (Exception e) {
                    sajda.setPage(1);
                }

                listSajda.add(sajda);
            } while (mCursor.moveToNext());
        }

        if (mCursor != null) {
            mCursor.close();
            mCursor = null;
        }
        System.gc();
        return listSajda;
    }

    /**
     * Reads only startPage and manzilNumber for each row; the page index is derived the same way
     * as in the other getters.
     */
    public List<ManzilModel> getAllManzils() {
        List<ManzilModel> listManzil = new ArrayList<>();
        String QUERY = "SELECT * FROM Manzil";

        mCursor = mDatabase.rawQuery(QUERY, null);

        if (mCursor.moveToFirst()) {
            do {
                ManzilModel manzil = new ManzilModel();

                manzil.setStartPage(mCursor.getString(mCursor.getColumnIndex("startPage")));
                manzil.setManzilNumber(mCursor.getInt(mCursor.getColumnIndex("manzilNumber")));
                String pageNumber = manzil.getStartPage().replace(imagePrefix, "").replace(imageSuffix, "");
                try {
                    manzil.setPage(Integer.parseInt(pageNumber)-1);
                } catch (Exception e) {
                    manzil.setPage(1);
                }

                listManzil.add(manzil);
            } while (mCursor.moveToNext());
        }

        if (mCursor != null) {
            mCursor.close();
            mCursor = null;
        }
        System.gc();
        return listManzil;
    }
}
