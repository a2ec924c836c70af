/*
 * Checks the Quran database helper against the app's bundled data. Surah search must match part of
 * either the English or the Arabic name. Parahs, sajdas and manzils must come back in order, each
 * with the page it starts on. Page numbers here count from zero, so the first surah, the first
 * parah and the first manzil are all on page 0.
 */
package com.elravia.DatabaseHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elravia.Models.ManzilModel;
import com.elravia.Models.ParahModel;
import com.elravia.Models.SajdaModel;
import com.elravia.Models.SurahModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuranHelperTest {
    /**
     * One helper per test instance, built on the Robolectric application context.
     */
    private final QuranHelper helper = new QuranHelper(RuntimeEnvironment.getApplication());

    @Test
    public void surahSearchMatchesPartsOfEitherName() {
        // An empty query matches every surah and returns all 114, while a query that matches
        // neither name returns an empty list rather than null.
        assertEquals(114, helper.getAllSurah("").size());
        assertTrue(helper.getAllSurah("zzz").isEmpty());

        SurahModel baqarah = helper.getAllSurah("baqar").get(0);
        assertEquals("Al-Baqarah", baqarah.getSurahNameEnglish());
        assertEquals(1, baqarah.getPage());
        assertEquals(286, baqarah.getTotalAyahs());
        assertEquals(40, baqarah.getTotalRukus());
        assertEquals("Madani", baqarah.getOrigin());

        // The Arabic fragment matches exactly one surah, which shows that the search covers the
        // Arabic name as well as the English one.
        List<SurahModel> arabic = helper.getAllSurah("الفاتح");
        assertEquals(1, arabic.size());
        assertEquals(1, arabic.get(0).getSurahNumber());
        assertEquals(0, arabic.get(0).getPage());
        assertEquals("Makki", arabic.get(0).getOrigin());
    }

    @Test
    public void parahsSajdasAndManzilsComeInOrderWithTheirPages() {
        List<ParahModel> parahs = helper.getAllParah();
        assertEquals(30, parahs.size());
        assertEquals(1, parahs.get(0).getParahNumber());
        assertEquals(0, parahs.get(0).getPage());
        assertEquals(30, parahs.get(29).getParahNumber());
        assertEquals(581, parahs.get(29).getPage());

        // Sajdas come in reading order: the first is ayah 206 of surah 7 on page 175, and the
        // fifteenth is on page 596.
        List<SajdaModel> sajdas = helper.getAllSajda();
        assertEquals(15, sajdas.size());
        assertEquals(7, sajdas.get(0).getSurahNumber());
        assertEquals(206, sajdas.get(0).getAyahNumber());
        assertEquals(175, sajdas.get(0).getPage());
        assertEquals(596, sajdas.get(14).getPage());

        List<ManzilModel> manzils = helper.getAllManzils();
        assertEquals(7, manzils.size());
        assertEquals(0, manzils.get(0).getPage());
        assertEquals(517, manzils.get(6).getPage());
    }
}
