/*
 * Click handler bound to one list position. It closes the special menu, stores the position as
 * currentId, reloads the adapter so that item is highlighted, and switches the displayed board to
 * it.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.view.View;

class PositionClickListener implements View.OnClickListener {

    final int position;
    final MainActivity activity;

    PositionClickListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSpecialMenu(false);
        activity.currentId = position;
        activity.adapter.reload(position); //highlight the item just clicked
        activity.setCurrentBoard(position);
    }
}
