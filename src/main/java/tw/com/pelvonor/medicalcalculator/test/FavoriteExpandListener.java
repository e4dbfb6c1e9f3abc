/*
 * Expands or collapses a row's references through MainActivity. An empty container gets one view
 * per part from getSplitString and an up arrow; a filled one is emptied and gets a down arrow.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.view.View;

class FavoriteExpandListener implements View.OnClickListener {

    final FavoriteAdapter adapter;
    final String boardName;
    final MainItemView holder;

    FavoriteExpandListener(FavoriteAdapter adapter, String boardName, MainItemView holder) {
        this.adapter = adapter;
        this.boardName = boardName;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        String[] details = adapter.activity.getSplitString(boardName);

        if (holder.referenceContainer.getChildCount() == 0) {
            for (String detail : details) {
                adapter.activity.addReference(holder, detail);
                holder.dropText.setText("▲");
            }
        } else {
            adapter.activity.clearReferences(holder);
            holder.dropText.setText("▼");
        }
    }
}
