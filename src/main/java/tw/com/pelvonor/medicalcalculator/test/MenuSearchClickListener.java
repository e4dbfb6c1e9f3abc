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
                    .a(new com.google.android.gms.analytics.h.a().a("Calculator_search").b("search").a());
            Fragment fragment = new BoardListFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.calculator_root, fragment, "switchFragment");
            android.support.v7.app.a actionBar = activity.f();
            ft.commit();
            assert actionBar != null;
            actionBar.c();
        } else {
            final android.support.v7.app.k.a builder = new android.support.v7.app.k.a(activity);
            builder.a(R.string.only_full_function);
            builder.a(R.string.btnClose, new DismissDialogListener(this));
            builder.b(R.string.update, new UpdateDialogListener(this));
            builder.c();
        }
        return true;
    }
}
