/*
 * Feeds the main screen's list from MainActivity. reload picks the rows for a mode: every board
 * string from the activity, or in favorite mode (R.id.imgFavorite) the boards whose indexes are
 * stored as values in the activity's prefs. Each key becomes its display name, the names are
 * sorted, and each is bound to a MainItemView row whose star, title and arrow get
 * FavoriteClickListener, TitleClickListener and FavoriteExpandListener. The context must be the
 * MainActivity, and its boardList must already exist, because the constructor reads it and reloads
 * in favorite mode at once.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;
import java.util.Map;

import tw.com.pelvonor.medicalcalculator.R;

/**
 * Lists either the favorite boards or all boards, each with its expandable references.
 */
class FavoriteAdapter extends RecyclerView.Adapter {
    MainActivity activity;
    String[] items;
    private CriteriaList boardList;
    /**
     * The current mode id; FavoriteClickListener checks it so that removing a favorite while
     * favorites are shown refreshes the list.
     */
    int mode;

    FavoriteAdapter(Context context) {
        this.activity = (MainActivity) context;
        this.boardList = ((MainActivity) context).boardList;
        reload(R.id.imgFavorite);
    }

    void reload(int mode) {
        this.mode = mode;
        String[] display;
        if (mode != R.id.imgFavorite) {
            display = activity.getBoardStrings();
        } else {
            Map<String, ?> map = activity.prefs.getAll();
            // Every stored value is read below as an Integer board index, so a value of any other
            // type fails the cast.
            Object[] indexes = map.values().toArray();
            if (map.size() == 0) {
                // no favorites yet: show the default placeholder item
                display = new String[]{"info"};
            } else {
                // The prefs order is whatever getAll yields; the sort at the end sets the display
                // order.
                display = new String[map.size()];
                for (int i = 0; i < map.size(); i++) {
                    // keyAt maps the stored index back to the board key.
                    display[i] = boardList.keyAt((Integer) indexes[i]);
                }
            }


        }
        items = new String[display.length];

        for (int i = 0; i < display.length; i++) {
            // Any key containing "info" becomes the localized placeholder text rather than a board
            // name; an empty favorites list produces exactly that key.
            if (display[i].contains("info")) {
                items[i] = activity.getString(R.string.favoriteDefaultItem);
            } else {
                items[i] = boardList.findValue(display[i]);
            }
        }

        // Sorted by display name, so row order follows the text shown, not the board index.
        Arrays.sort(items);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainItemView view = new MainItemView(activity);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            ((AdViewHolder) holder).adView.loadAd(adRequest);
        } else {

            MainItemView mainItemView = (MainItemView) holder.itemView;
            // The placeholder row gets a filled star and no click handlers. Any references left
            // from a recycled board row are removed, so it never shows another board's details.
            if (items[position].contains(activity.getString(R.string.favoriteDefaultItem))) {

                mainItemView.itemName.setText(items[position]);

                mainItemView.itemName.setOnClickListener(null);
                mainItemView.dropText.setOnClickListener(null);
                mainItemView.referenceContainer.removeAllViews();
                mainItemView.dropText.setText("▼");

                //set favorite status
                mainItemView.favoriteStar.setImageResource(R.drawable.btn_favorite_selected);

                mainItemView.favoriteStar.setOnClickListener(null);

            } else {
                // Board rows go from display name back to key, and then to the index used for
                // favorite storage. The star image shows whether that index is a favorite at bind
                // time.
                final String boardName = boardList.findKey(items[position]);

                Log.d("full /short", boardName + "/" + items[position]);

                int boardIndex = boardList.indexOfMatch(boardName);

                boolean isFavorite = activity.isFavorite(boardIndex);

                //set favorite status
                if (isFavorite) {
                    mainItemView.favoriteStar.setImageResource(R.drawable.btn_favorite_selected);
                } else {
                    mainItemView.favoriteStar.setImageResource(R.drawable.btn_favorite);
                }

                // Each bind installs new listeners carrying this row's index and key, replacing
                // those of any board the recycled row showed before.
                mainItemView.favoriteStar.setOnClickListener(new FavoriteClickListener(this, boardIndex, boardName));

                mainItemView.itemName.setOnClickListener(new TitleClickListener(this, boardName));

                mainItemView.itemName.setText(items[position]);

                // A recycled row may still show a previous board's references, so they are cleared
                // and the arrow points down before reuse.
                if (mainItemView.referenceContainer.getChildCount() > 0) {
                    activity.clearReferences(mainItemView);
                    mainItemView.dropText.setText("▼");
                }

                mainItemView.dropText.setOnClickListener(new FavoriteExpandListener(this, boardName, mainItemView));

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
