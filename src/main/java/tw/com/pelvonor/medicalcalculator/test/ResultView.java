/*
 * A result row that inflates item_result into itself and exposes its name and content text views
 * for callers to fill. All three constructors call initViews, so the fields are set whether the
 * view is built in code or inflated from XML with attributes.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.pelvonor.medicalcalculator.R;

public class ResultView extends LinearLayout {

    TextView nameText;

    TextView contentText;

    public ResultView(Context context) {
        super(context);
        initViews();
    }

    public ResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.item_result, this);

        nameText = (TextView) findViewById(R.id.textResultName);
        contentText = (TextView) findViewById(R.id.textResultContent);
    }

}
