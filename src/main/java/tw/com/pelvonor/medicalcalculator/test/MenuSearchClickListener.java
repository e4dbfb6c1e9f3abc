/*
 * Handles the search menu item. In the full version it logs an analytics event and overlays the
 * board list; otherwise it shows a prompt offering an upgrade.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.MenuItem;

import tw.com.pelvonor.medicalcalculator.AnalyticApp;
import tw.com.pelvonor.medicalcalculator.R;

class MenuSearchClickListener implements MenuItem.OnMenuItemClickListener {
    final BaseCalculatorActivity activity;

    MenuSearchClickListener(BaseCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean isFullVersion = activity.isFullVersion;
        if (isFullVersion) {
            ((AnalyticApp) activity.getApplication()).getTracker()
                    .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("Calculator_search").setAction("search").build());
            Fragment fragment = new BoardListFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Uses the "switchFragment" tag that onBackPressed looks up to remove this overlay and
            // show the action bar again.
            ft.add(R.id.calculator_root, fragment, "switchFragment");
            android.support.v7.app.ActionBar actionBar = activity.getSupportActionBar();
            ft.commit();
            assert actionBar != null;
            actionBar.hide();
        } else {
            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
            builder.setMessage(R.string.only_full_function);
            builder.setNegativeButton(R.string.btnClose, new DismissDialogListener(this));
            // Update goes to UpdateDialogListener, which starts billing setup and, through it, the
            // purchase flow.
            builder.setPositiveButton(R.string.update, new UpdateDialogListener(this));
            builder.show();
        }
        // Returning true consumes the click in both branches.
        return true;
    }
}
