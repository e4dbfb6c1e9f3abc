/*
 * Toggles a board's favorite state from its star. A favorite is removed and its star emptied;
 * otherwise it is added and its star filled. A removal while the favorites list is shown reloads
 * the adapter so the row drops out, and an addition does not reload.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.view.View;
import android.widget.ImageView;

import tw.com.pelvonor.medicalcalculator.R;

class FavoriteClickListener implements View.OnClickListener {

    final FavoriteAdapter adapter;
    /**
     * boardId is the index checked by isFavorite, and boardName is the key passed to addFavorite
     * and removeFavorite.
     */
    final int boardId;
    final String boardName;

    FavoriteClickListener(FavoriteAdapter adapter, int boardId, String boardName) {
        this.adapter = adapter;
        this.boardId = boardId;
        this.boardName = boardName;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.isFavorite(boardId)) {
            adapter.activity.removeFavorite(boardName);
            ((ImageView) v).setImageResource(R.drawable.btn_favorite);
            if (adapter.mode == R.id.imgFavorite) {
                adapter.reload(adapter.mode);
            }
        } else {
            adapter.activity.addFavorite(boardName);
            ((ImageView) v).setImageResource(R.drawable.btn_favorite_selected);
        }

    }
}
