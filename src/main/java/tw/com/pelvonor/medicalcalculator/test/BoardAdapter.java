/*
 * Shows a searchable list of boards in a RecyclerView, one MainItemView row per display name in
 * items. Each bound row maps its display name back to a board key through CriteriaList.findKey.
 * Tapping the name passes that key to the hosting context, which must implement
 * OnBoardSelectedListener. Tapping the arrow lets BoardExpandListener fill or empty the row's
 * reference container through getSplitStringResource and addReferenceView. The items array is
 * assigned from outside, by the fragment and the search watcher, and must be set before the
 * RecyclerView asks for a count.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tw.com.pelvonor.medicalcalculator.R;

/**
 * Lists the boards matching the search, each with its expandable references.
 */
public class BoardAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Display names in display order; callers replace the whole array and then call
     * notifyDataSetChanged.
     */
    String[] items;
    CriteriaList boardList;

    BoardAdapter(Context context, CriteriaList boardList) {
        this.context = context;
        this.boardList = boardList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainItemView view = new MainItemView(context);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainItemView mainItemView = (MainItemView) holder.itemView;

        // The row shows the display name, but the selection callback and the reference resource
        // lookup both need the key.
        String boardName = boardList.findKey(items[position]);

        Log.d("full /short", boardName + "/" + items[position]);

        // This list has no favorite handling, so the star is hidden on every row.
        mainItemView.favoriteStar.setVisibility(View.GONE);

        mainItemView.itemName.setOnClickListener(new BoardItemClickListener(this, boardName));

        mainItemView.itemName.setText(items[position]);

        // A recycled row may still show a previous board's references, so they are cleared and
        // the arrow points down again.
        clearReferenceViews(mainItemView);
        mainItemView.dropText.setText("▼");

        mainItemView.dropText.setOnClickListener(new BoardExpandListener(this, boardName, mainItemView));


    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    /**
     * Looks up a string resource whose name is the given board key and splits it on "##", so a
     * resource "A##B" yields two entries and one reference view each. A name with no matching
     * resource gives id 0, and getString then throws.
     */
    public String[] getSplitStringResource(String name) {
        int id = context.getResources().getIdentifier(name, "string",
                context.getPackageName());
        String rawDetails = context.getString(id);
        String[] details = rawDetails.split("##");

        return details;
    }

    /**
     * Inflates one reference TextView, appends it to the row's container and renders the content
     * as HTML; LinkMovementMethod makes links inside it tappable. API 24 and above use the flags
     * overload of Html.fromHtml, and older releases only have the one-argument form.
     */
    public void addReferenceView(MainItemView holder, String content) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView referenceView = (TextView) inflater.inflate(R.layout.reference_layout, null);
        holder.referenceContainer.addView(referenceView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            referenceView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            referenceView.setText(Html.fromHtml(content));
        }
        referenceView.setMovementMethod(LinkMovementMethod.getInstance());


    }

    public void clearReferenceViews(MainItemView holder) {
        holder.referenceContainer.removeAllViews();
    }

    /**
     * BoardItemClickListener casts the adapter's context to this type, so a context that does not
     * implement it fails with a ClassCastException on the first tap.
     */
    interface OnBoardSelectedListener {
        void onBoardSelected(String boardKey, CriteriaList list);
    }
}
