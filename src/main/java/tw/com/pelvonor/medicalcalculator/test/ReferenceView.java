/*
 * A layout that inflates item_reference into itself and keeps its reference_container. Every
 * constructor runs initViews, so the container is set whether the view is made in code or from XML
 * attributes.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import tw.com.pelvonor.medicalcalculator.R;

public class ReferenceView extends LinearLayout {

    LinearLayout referenceContainer;

    public ReferenceView(Context context) {
        super(context);
        initViews();
    }

    public ReferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ReferenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    void initViews() {
        inflate(getContext(), R.layout.item_reference, this);

        referenceContainer = (LinearLayout) findViewById(R.id.reference_container);
    }
}
