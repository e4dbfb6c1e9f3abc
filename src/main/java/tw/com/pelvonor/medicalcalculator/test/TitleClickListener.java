/*
 * Opens the tapped board through the adapter's MainActivity, passing the board key the row was
 * bound with.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.view.View;

class TitleClickListener implements View.OnClickListener {

    final FavoriteAdapter adapter;
    final String boardName;

    TitleClickListener(FavoriteAdapter adapter, String boardName) {
        this.adapter = adapter;
        this.boardName = boardName;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.openBoard(boardName);
    }
}
