/*
 * A choice row that inflates item_select into itself and exposes its title text and the RadioGroup
 * that holds the options. Every constructor calls initViews, so both fields are ready whether the
 * view is created in code or from XML.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import tw.com.pelvonor.medicalcalculator.R;

public class SelectView extends LinearLayout {

    TextView nameText;

    RadioGroup selectGroup;

    public SelectView(Context context) {
        super(context);
        initViews();
    }

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.item_select, this);

        nameText = (TextView) findViewById(R.id.textSelectName);
        selectGroup = ((RadioGroup) findViewById(R.id.select_group));
    }

}
