/*
 * Recycler view holder whose item view is an AdView, also kept in a field for direct access.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

class AdViewHolder extends RecyclerView.ViewHolder {
    AdView adView;

    AdViewHolder(AdView adView) {
        super(adView);
        this.adView = adView;
    }
}
