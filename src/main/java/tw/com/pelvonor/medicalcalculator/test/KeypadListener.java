/*
 * Handles one keypad key for the number item being edited, with the action code choosing what a
 * press does. Codes 0, 1, 3 and 4 edit the text (digit, backspace, clear, decimal point) and write
 * it to both the item's value view and the owner's itemValueView. Codes 2 and 5 hand the item to
 * the owner's onSelect and onDeselect.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.view.View;
import android.widget.TextView;

class KeypadListener implements View.OnClickListener {

    private TextView valueView;
    private TextView itemValueView;
    private int action;
    private BaseCalculatorActivity owner;
    private NumberItemView item;

    KeypadListener(BaseCalculatorActivity activity, NumberItemView numberItem, int action) {
        this.valueView = numberItem.valueText;
        this.item = numberItem;
        this.action = action;
        this.owner = activity;
        this.itemValueView = activity.itemValueView;
    }

    @Override
    public void onClick(View v) {
        CharSequence value = valueView.getText();
        switch (action) {
            case 0:
                // The pressed key's own text is the digit appended. A lone "0" is replaced rather
                // than extended, so pressing 7 on "0" gives "7".
                CharSequence newStr = ((TextView) v).getText();
                if (value.length() == 1) {
                    if (value.charAt(0) == '0') {
                        setValue(newStr.toString());
                    } else {
                        String newVal = value.toString() + newStr.toString();
                        setValue(newVal);
                    }
                } else {
                    // Length caps: text with a decimal point grows only while shorter than 6
                    // characters, other text only while shorter than 5. For example, "12.34"
                    // accepts one more digit to "12.345" and then stops, and "1234" accepts one
                    // more to "12345" and then stops.
                    if (value.toString().contains(".") && value.length() < 6) {
                        String newVal = value.toString() + newStr.toString();
                        setValue(newVal);
                    } else {
                        if (value.length() < 5) {
                            String newVal = value.toString() + newStr.toString();
                            setValue(newVal);
                        }
                    }
                }
                break;
            case 1:
                // Backspace never leaves the field empty; deleting the only character gives "0".
                if (value.length() > 1) {
                    String newVal = value.subSequence(0, value.length() - 1).toString();
                    setValue(newVal);
                } else {
                    setValue("0");
                }
                break;
            case 2:
                owner.onSelect(item);
                break;
            case 3:
                setValue("0");
                break;
            case 4:
                // A point is added only if none exists, so "12" becomes "12." and a second press
                // does nothing.
                String existStr = valueView.getText().toString();
                if (!existStr.contains(".")) {
                    String newVal = existStr + ".";
                    setValue(newVal);
                }
                break;
            case 5:
                owner.onDeselect(item);
                break;
        }
    }

    /**
     * Keeps the item's own text and the keypad's value view in step. The owner's values slot is
     * left alone: only Enter, once the range check accepts the text, stores it there.
     */
    private void setValue(String value) {
        valueView.setText(value);
        itemValueView.setText(value);
    }

    /**
     * Declares the two calls the keypad makes, for actions 2 and 5.
     */
    interface KeypadCallback {
        void onSelect(NumberItemView item);

        void onDeselect(NumberItemView item);

    }

}
