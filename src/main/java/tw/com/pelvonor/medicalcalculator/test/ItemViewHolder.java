/*
 * A plain RecyclerView holder that only wraps the item view and adds no fields.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemViewHolder extends RecyclerView.ViewHolder {
    ItemViewHolder(View itemView) {
        super(itemView);
    }
}
