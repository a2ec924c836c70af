package com.elravia.Models;

/**
 * What every list row shares: the start page as the database holds it, and the zero-based page.
 */
public class PageModel {
    private String startPage;
    private int page;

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
