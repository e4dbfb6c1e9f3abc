/*
 * Runs once after the result layout has been laid out, scrolling so the result is in view without
 * scrolling past the end of the content.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import tw.com.pelvonor.medicalcalculator.R;

class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseCalculatorActivity activity;

    ScrollOnLayoutListener(BaseCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int containerHeight;
        View result = activity.registry.findView("result");
        ScrollView scrollView = (ScrollView) activity.findViewById(R.id.scroll_view);
        int toY = (int) result.getY();
        containerHeight = activity.scrollContainer.getHeight();
        int viewport = scrollView.getHeight();
        // If the content from the result's top down is taller than the viewport, scrolls to the
        // result's top. Otherwise it scrolls to the bottom: container 2000, result at 1500 and
        // viewport 1000 give 2000 − 1000 = 1000.
        if (containerHeight - toY > viewport) {
            ObjectAnimator.ofInt(scrollView, "scrollY", toY).setDuration(500).start();
        } else {
            toY = containerHeight - viewport;
            ObjectAnimator.ofInt(scrollView, "scrollY", toY).setDuration(500).start();
        }
        // Removed after the first call so later layouts don't scroll again; each scrollToResult
        // adds a new listener.
        result.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
