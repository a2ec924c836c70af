/*
 * Sajda row: its own number plus where it falls, with ayah number and text, surah number and name,
 * and parah number and name. PageModel supplies the start page and zero-based page. The accessors
 * do no validation, so unset numbers read 0 and unset text null.
 */
package com.elravia.Models;

public class SajdaModel extends PageModel {
    private int sajdaNumber;
    private int ayahNumber;
    private String ayahText;
    private int surahNumber;
    private String surahName;
    private int parahNumber;
    private String parahName;

    public int getSajdaNumber() {
        return sajdaNumber;
    }

    public void setSajdaNumber(int sajdaNumber) {
        this.sajdaNumber = sajdaNumber;
    }

    public int getAyahNumber() {
        return ayahNumber;
    }

    public void setAyahNumber(int ayahNumber) {
        this.ayahNumber = ayahNumber;
    }

    public String getAyahText() {
        return ayahText;
    }

    public void setAyahText(String ayahText) {
        this.ayahText = ayahText;
    }

    public int getSurahNumber() {
        return surahNumber;
    }

    public void setSurahNumber(int surahNumber) {
        this.surahNumber = surahNumber;
    }

    public String getSurahName() {
        return surahName;
    }

    public void setSurahName(String surahName) {
        this.surahName = surahName;
    }

    public int getParahNumber() {
        return parahNumber;
    }

    public void setParahNumber(int parahNumber) {
        this.parahNumber = parahNumber;
    }

    public String getParahName() {
        return parahName;
    }

    public void setParahName(String parahName) {
        this.parahName = parahName;
    }
}
