/*
 * Records the answer to a multiple-choice item and moves on. The checked radio's position among
 * its siblings is found by matching view ids.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.util.Log;
import android.widget.RadioGroup;

class UnitRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    private BaseCalculatorActivity activity;
    private SelectView option;

    UnitRadioCheckListener(BaseCalculatorActivity activity, SelectView option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        log(checkedId + "/checkChange i");
        int radioCount = radioGroup.getChildCount();
        int i = -1;
        for (int j = 0; j < radioCount; j++) {
            if (checkedId == radioGroup.getChildAt(j).getId()) {
                i = j;
            }
        }
        log("check position/" + i);
        int itemIndex = activity.registry.indexOfView(option);
        log("item location/" + itemIndex);
        // The position is stored plus one because element 0 of the option array is the title, so
        // selectedOptions indexes that array directly in computeScore and getSelectedOption.
        // Option views come first in the registry, so itemIndex is also the selectedOptions slot.
        activity.selectedOptions[itemIndex] = i+1;
        activity.scrollToNextItem(itemIndex + 1);
    }

    private void log(String str) {
        Log.d("TAG", str);
    }
}
