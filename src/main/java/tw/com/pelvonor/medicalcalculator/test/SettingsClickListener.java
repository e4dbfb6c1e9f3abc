/*
 * Dispatches clicks on the main screen's settings entries by view id, closing the special menu
 * first for every click. The entries start billing, clear favorites or saved units, rate the app,
 * show the About fragment, compose an email, or open store pages. An id not listed here only
 * closes the menu.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import tw.com.pelvonor.medicalcalculator.AboutFragment;
import tw.com.pelvonor.medicalcalculator.R;

class SettingsClickListener implements View.OnClickListener {

    final MainActivity activity;

    SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSpecialMenu(false);
        switch (v.getId()) {
            case R.id.set_update_full:
                activity.initBilling();
                break;
            case R.id.set_delFavorites:
                // Favorites are kept in activity.prefs, so clearing the whole file removes all of
                // them; the adapter reloads at currentId so the list reflects that.
                activity.prefs.edit().clear().apply();
                activity.adapter.reload(activity.currentId);
                break;
            case R.id.set_clearUnit: //clears user input in units
                // Unit input is kept in a separate "unitSet" preferences file (mode 0, private),
                // so clearing it leaves favorites untouched.
                activity.getSharedPreferences("unitSet", 0).edit().clear().apply();
                break;

            case R.id.set_rate:
                activity.rateApp();
                break;

            case R.id.set_about:
                AboutFragment aboutFragment = new AboutFragment();
                FragmentManager fragmentManager = activity.getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The fragment is added on top of main_root instead of replacing it, and the
                // back-stack entry lets Back remove it.
                transaction.setCustomAnimations(R.animator.frag_in, R.animator.frag_out)
                        .add(R.id.main_root, aboutFragment, "About");
                transaction.addToBackStack(null);
                transaction.commit();
                break;

            case R.id.set_contact:
                // ACTION_SENDTO with a mailto URI restricts the handling apps to email clients.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@mail.example"));
                activity.startActivity(intent);
                break;

            case R.id.download_slimmer:
                activity.openMarketPage();
                break;

            case R.id.download_infusion:
                String url;
                // A market URI opens another app's store listing.
                url = "market://details?id=com.example.ivdrugs";
                Uri appUri = Uri.parse(url);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, appUri);
                activity.startActivity(launchBrowser);
                break;

        }
    }
}
