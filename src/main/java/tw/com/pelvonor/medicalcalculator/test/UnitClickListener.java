/*
 * Switches the unit of one number item when a unit label is tapped. The tapped label's position in
 * the owner's unit layout becomes the item's unit index, is saved under the item's key in the
 * "unitSet" preferences, and picks the unit label shown on the item. The labels are then restyled
 * so only the tapped one is highlighted.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class UnitClickListener implements View.OnClickListener {

    private BaseCalculatorActivity activity;
    private LinearLayout unitGroup;
    private String unitKey;

    UnitClickListener(BaseCalculatorActivity activity, String unitKey) {
        this.activity = activity;
        this.unitGroup = activity.unitLayout;
        this.unitKey = unitKey;
    }

    @Override
    public void onClick(View v) {

        int unitCount = unitGroup.getChildCount();

        Log.d("unitCount", "" + unitCount);
        int indexOfBox = activity.indexOfItem(unitKey);
        // The tapped view must be a child of unitLayout. Its position there is also the index into
        // getUnitLabels for this key, so tapping the second label stores 1 and shows that key's
        // second unit.
        int clickedIndex = unitGroup.indexOfChild(v);

        activity.unitIndexes[indexOfBox] = clickedIndex;

        SharedPreferences prefs = activity.getSharedPreferences("unitSet", Context.MODE_PRIVATE);
        // apply writes asynchronously, so the choice is kept for later sessions without blocking
        // the click.
        prefs.edit().putInt(unitKey, clickedIndex).apply();

        NumberItemView itemView = (NumberItemView) activity.registry.findView(unitKey);
        itemView.unitText.setText(activity.getUnitLabels(unitKey)[clickedIndex]);

        // highlight the selected unit, reset the others
        for (int i = 0; i < unitCount; i++) {
            TextView tv = (TextView) unitGroup.getChildAt(i);
            if (i == clickedIndex) {
                tv.setBackgroundColor(0xffffa14e);
                tv.setTextColor(0xffffffff);
            } else {
                tv.setBackgroundColor(0x00000000);
                tv.setTextColor(0xff888888);
            }
        }
    }
}
