package com.elravia.Models;

public class ParahModel {
    private int parahNumber;
    private String parahNameArabic;
    private String parahNameEnglish;
    private String startPage;
    private int page;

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

    public String getStartPage() {
        return startPage;
    }

    public void setStartPage(String startPage) {
        this.startPage = startPage;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
