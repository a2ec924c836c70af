/*
 * Manzil row: adds the manzil number to the start page and zero-based page from PageModel.
 */
package com.elravia.Models;

public class ManzilModel extends PageModel {
    private int manzilNumber;

    public int getManzilNumber() {
        return manzilNumber;
    }

    public void setManzilNumber(int manzilNumber) {
        this.manzilNumber = manzilNumber;
    }
}
