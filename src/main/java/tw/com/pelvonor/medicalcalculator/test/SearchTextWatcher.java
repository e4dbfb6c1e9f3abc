/*
 * Filters the fragment's board list after each edit. It collects the full names that contain the
 * typed text, ignoring case, sorts them and gives them to the fragment's adapter. Under a Chinese
 * locale it first also matches the English board names and adds the local full name of each hit,
 * so typing in English still finds boards. It relies on the fragment's boardList and boardAdapter
 * already being set.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import tw.com.pelvonor.medicalcalculator.R;

class SearchTextWatcher implements TextWatcher {

    final BoardListFragment fragment;

    SearchTextWatcher(BoardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        List<String> data = new ArrayList<>();

        String currentLocale = Locale.getDefault().toString();

        //If language is Chinese, also match against the English board names
        if (currentLocale.contains("zh")) {
            String[] keys = fragment.getEnglishStringArray(R.array.board_index);
            String[] englishLabels = fragment.getEnglishStringArray(R.array.board_full);


            // English keys and labels are paired by position, and findValue turns a matching key
            // into the displayed full name.
            for (int i = 0; i < keys.length; i++) {
                if (englishLabels[i].toLowerCase().contains(s.toString().toLowerCase())) {
                    String boardName = keys[i];
                    data.add(fragment.boardList.findValue(boardName));
                }
            }
        }

        // An empty search text is contained in every name, so clearing the field restores the full
        // list.
        String[] items = fragment.getResources().getStringArray(R.array.board_full);

        for (String item : items) {
            // The contains check stops a board matched both by its English and its local name from
            // appearing twice.
            if (item.toLowerCase().contains(s.toString().toLowerCase()) && !data.contains(item)) {
                data.add(item);
            }
        }
        String[] sourceData = new String[data.size()];

        for (int i = 0; i < data.size(); i++) {
            sourceData[i] = data.get(i);
        }

        Arrays.sort(sourceData);

        fragment.boardAdapter.items = sourceData;

        fragment.boardAdapter.notifyDataSetChanged();

    }

}
