package com.elravia.Models;

public class ManzilModel {
    private int manzilNumber;
    private String startPage;
    private int page;

    public int getManzilNumber() {
        return manzilNumber;
    }

    public void setManzilNumber(int manzilNumber) {
        this.manzilNumber = manzilNumber;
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
