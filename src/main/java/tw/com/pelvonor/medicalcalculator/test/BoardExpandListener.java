/*
 * Toggles a board row's references. When the row's container is empty, it adds one reference view
 * per "##"-separated part of the board's string resource and shows an up arrow; otherwise it
 * empties the container and restores the down arrow.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.view.View;

class BoardExpandListener implements View.OnClickListener {

    final BoardAdapter adapter;
    final MainItemView holder;
    final String boardKey;

    BoardExpandListener(BoardAdapter adapter, String boardKey, MainItemView holder) {
        this.adapter = adapter;
        this.boardKey = boardKey;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String[] details = adapter.getSplitStringResource(boardKey);

        if (holder.referenceContainer.getChildCount() == 0) {
            for (String detail : details) {
                adapter.addReferenceView(holder, detail);
                holder.dropText.setText("▲");
            }
        } else {
            adapter.clearReferenceViews(holder);
            holder.dropText.setText("▼");
        }
    }
}
