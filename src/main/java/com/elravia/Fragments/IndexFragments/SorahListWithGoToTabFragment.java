/*
 * Shows a searchable list of surahs and opens the reader at the one tapped. When the view is
 * created, it counts the page images through Utils and fills the list with an unfiltered adapter.
 * It then listens to the search box, and each text change replaces the adapter with one built from
 * the typed text. A tap turns the surah's page into a reader position counted back from the last
 * image.
 */
package com.elravia.Fragments.IndexFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import com.elravia.Adapters.SorahListAdapter;
import com.elravia.Adapters.interfaces.OnItemClicked;
import com.elravia.Models.SurahModel;
import com.elravia.R;
import com.elravia.Utils.Actions;
import com.elravia.Utils.Utils;


public class SorahListWithGoToTabFragment extends Fragment implements TextWatcher, OnItemClicked {

    private ListView lvSorahList;
    private EditText etSorahList;
    private Utils mUtils;

    public SorahListWithGoToTabFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sorah_list_with_go_to_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUtils = new Utils(getActivity());
        // Stored in a static so onItemClicked can read it later, so it must be set before any tap.
        // With 10 file paths it becomes 9, the highest index.
        Utils.TOTAL_IMAGES = mUtils.getFilePaths().length - 1;
        initViews(view);
        // An empty string gives the starting, unfiltered list.
        SorahListAdapter adapter = new SorahListAdapter(getActivity(), "", this);
        lvSorahList.setAdapter(adapter);
        //to avoid auto popup  keyboard
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Registered only after the views and adapter exist, since onTextChanged uses lvSorahList.
        etSorahList.addTextChangedListener(this);
    }

    private void initViews(View view) {
        lvSorahList = view.findViewById(R.id.fragmentSorahListWithGoToTab_lv);
        etSorahList = view.findViewById(R.id.fragmentSorahListWithGoToTab_et_search);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A new adapter is built on every keystroke rather than filtering the old one. Clearing
        // the box passes an empty string and brings back the full list.
        SorahListAdapter adapter = new SorahListAdapter(getActivity(), s.toString(), this);
        lvSorahList.setAdapter(adapter);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClicked(SurahModel surah) {
        // Positions run backwards from the last image: with TOTAL_IMAGES of 9, a surah on page 2
        // opens index 7.
        Utils.openReader(getActivity(), Actions.indexActivity, Utils.TOTAL_IMAGES - surah.getPage());
    }
}
