/*
 * A row for one numeric input: inflates item_number into itself and keeps its name, value and unit
 * text views, which KeypadListener and UnitClickListener update directly.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.pelvonor.medicalcalculator.R;

class NumberItemView extends LinearLayout {

    TextView nameText;

    TextView valueText;

    TextView unitText;

    public NumberItemView(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        inflate(getContext(), R.layout.item_number, this);
        nameText = (TextView) findViewById(R.id.textName);
        valueText = (TextView) findViewById(R.id.textValue);
        unitText = (TextView) findViewById(R.id.textUnit);
    }

}
