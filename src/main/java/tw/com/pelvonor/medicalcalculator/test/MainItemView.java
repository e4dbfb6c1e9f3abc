/*
 * Row view for the main list. It inflates main_activity_item into itself, fills the parent's width
 * and keeps its name text, drop text, favorite star and reference container as fields, so callers
 * can fill them without repeated lookups.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.pelvonor.medicalcalculator.R;

public class MainItemView extends LinearLayout {
    protected TextView itemName;
    protected TextView dropText;
    protected ImageView favoriteStar;

    protected LinearLayout referenceContainer;

    public MainItemView(Context context) {
        super(context);
        // Passing this view as the root attaches the layout's children to it, which is what lets
        // the findViewById calls below find them.
        inflate(getContext(), R.layout.main_activity_item, MainItemView.this);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        dropText = (TextView) findViewById(R.id.drop_text);
        itemName = (TextView) findViewById(R.id.main_item_name);
        favoriteStar = (ImageView) findViewById(R.id.favorite_star);
        referenceContainer = (LinearLayout) findViewById(R.id.main_reference_container);

    }
}
