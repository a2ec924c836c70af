/*
 * Surah row: number, Arabic and English names, origin, and counts of ayahs and rukus, plus
 * PageModel's pages. SorahListActivity reads getPage to open the reader. Unset counts read 0 and
 * unset text null.
 */
package com.elravia.Models;

public class SurahModel extends PageModel {
    private int surahNumber;
    private String surahNameArabic;
    private String surahNameEnglish;
    private String origin;
    private int totalAyahs;
    private int totalRukus;

    public int getSurahNumber() {
        return surahNumber;
    }

    public void setSurahNumber(int surahNumber) {
        this.surahNumber = surahNumber;
    }

    public String getSurahNameArabic() {
        return surahNameArabic;
    }

    public void setSurahNameArabic(String surahNameArabic) {
        this.surahNameArabic = surahNameArabic;
    }

    public String getSurahNameEnglish() {
        return surahNameEnglish;
    }

    public void setSurahNameEnglish(String surahNameEnglish) {
        this.surahNameEnglish = surahNameEnglish;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getTotalAyahs() {
        return totalAyahs;
    }

    public void setTotalAyahs(int totalAyahs) {
        this.totalAyahs = totalAyahs;
    }

    public int getTotalRukus() {
        return totalRukus;
    }

    public void setTotalRukus(int totalRukus) {
        this.totalRukus = totalRukus;
    }
}
