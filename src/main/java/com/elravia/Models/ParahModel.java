/*
 * Parah row as ParaListAdapter shows it: number, Arabic name and English name, on top of
 * PageModel's start page and zero-based page. All fields are plain accessors with no checks, so an
 * unset number reads 0 and an unset name null.
 */
package com.elravia.Models;

public class ParahModel extends PageModel {
    private int parahNumber;
    private String parahNameArabic;
    private String parahNameEnglish;

    public int getParahNumber() {
        return parahNumber;
    }

    public void setParahNumber(int parahNumber) {
        this.parahNumber = parahNumber;
    }

    public String getParahNameArabic() {
        return parahNameArabic;
    }

    public void setParahNameArabic(String parahNameArabic) {
        this.parahNameArabic = parahNameArabic;
    }

    public String getParahNameEnglish() {
        return parahNameEnglish;
    }

    public void setParahNameEnglish(String parahNameEnglish) {
        this.parahNameEnglish = parahNameEnglish;
    }
}
