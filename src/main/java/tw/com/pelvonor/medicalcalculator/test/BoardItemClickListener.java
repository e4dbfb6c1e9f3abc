/*
 * Forwards a tap on a board name to the adapter's context, cast to OnBoardSelectedListener, with
 * the board key and the shared board list.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.view.View;

class BoardItemClickListener implements View.OnClickListener {

    final BoardAdapter adapter;
    final String boardKey;

    BoardItemClickListener(BoardAdapter adapter, String boardKey) {
        this.adapter = adapter;
        this.boardKey = boardKey;
    }

    @Override
    public void onClick(View v) {
        ((BoardAdapter.OnBoardSelectedListener) adapter.context).onBoardSelected(boardKey, adapter.boardList);
    }
}
