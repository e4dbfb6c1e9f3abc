package tw.com.pelvonor.medicalcalculator.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A column of check boxes. Each change reports the index of the box and how many boxes of the
 * group are now checked to the context, which must implement OnBoxCheckedListener.
 */
public class CheckboxGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    public CheckboxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setBoxText(String[] texts) {
        removeAllViews();
        for (String text : texts) {
            CheckBox box = new CheckBox(getContext());
            box.setText(text);
            box.setOnCheckedChangeListener(this);
            addView(box);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton box, boolean isChecked) {
        int checked = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (((CheckBox) getChildAt(i)).isChecked()) {
                checked++;
            }
        }
        ((OnBoxCheckedListener) getContext()).onBoxChecked(this, isChecked, indexOfChild(box), checked);
    }

    public interface OnBoxCheckedListener {
        void onBoxChecked(CheckboxGroup group, boolean isChecked, int score, int position);
    }
}
