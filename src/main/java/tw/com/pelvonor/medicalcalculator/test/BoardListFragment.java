/*
 * Builds the board list screen. onActivityCreated pairs each board_index entry with the board_full
 * entry at the same position, wraps the pairs in a CriteriaList, and hands it to a BoardAdapter
 * shown in the RecyclerView with all full names sorted. Typing in the search field runs
 * SearchTextWatcher, which reads boardList and boardAdapter from this fragment, so both must be
 * set here before any text change. getEnglishStringArray supplies English names for the watcher to
 * match against when the device language is Chinese.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.R;

public class BoardListFragment extends Fragment {
    BoardAdapter boardAdapter;
    CriteriaList boardList;

    /**
     * Created with the fragment but attached to the search field only in onActivityCreated, once
     * the views exist.
     */
    protected TextWatcher searchWatcher = new SearchTextWatcher(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_switch, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SparseArray<Criteria> array = new SparseArray<>();
        String[] indexes = getResources().getStringArray(R.array.board_index);
        String[] labels = getResources().getStringArray(R.array.board_full);

        // The two arrays are paired by position, so board_full needs at least as many entries as
        // board_index, or labels[i] throws. Position i also becomes SparseArray key i.
        for (int i = 0; i < indexes.length; i++) {
            Criteria criItem = new Criteria(indexes[i], labels[i]);
            array.put(i, criItem);
        }

        this.boardList = new CriteriaList(array);

        boardAdapter = new BoardAdapter(getActivity(), boardList);
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(boardAdapter);
        EditText searchEditText = (EditText) getView().findViewById(R.id.searchText);
        searchEditText.addTextChangedListener(searchWatcher);
        String[] items;
        // Before any search, the list holds every full name, sorted alphabetically.
        items = getResources().getStringArray(R.array.board_full);
        Arrays.sort(items);
        boardAdapter.items = items;
        boardAdapter.notifyDataSetChanged();

    }

    /**
     * Reads a string array resource in English, whatever the device locale.
     */
    final String[] getEnglishStringArray(int sourceId) {
        String[] englishData;
        // From API 17, a copied configuration with an English locale yields a separate context
        // whose resources resolve English strings, and the fragment's own configuration stays
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration conf = new Configuration(getResources().getConfiguration());
            conf.setLocale(Locale.ENGLISH);
            Context englishContext = getActivity().createConfigurationContext(conf);

            englishData = englishContext.getResources().getStringArray(sourceId);

        } else {
            Configuration configuration = getResources().getConfiguration();
            DisplayMetrics metrics = new DisplayMetrics();

            configuration.locale = Locale.ENGLISH;
            new Resources(getActivity().getAssets(), metrics, configuration);
            englishData = getResources().getStringArray(sourceId);
            configuration.locale = Locale.getDefault();
            new Resources(getActivity().getAssets(), metrics, configuration);

        }
        return englishData;
    }

}
