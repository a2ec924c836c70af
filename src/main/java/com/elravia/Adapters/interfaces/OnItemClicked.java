/*
 * Callback that receives the SurahModel of a tapped row; SorahListActivity implements it.
 */
package com.elravia.Adapters.interfaces;

import com.elravia.Models.SurahModel;

public interface OnItemClicked {
    void onItemClicked(SurahModel surah);
}
