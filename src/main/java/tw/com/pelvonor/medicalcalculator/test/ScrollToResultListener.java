/*
 * Runs once, on the first layout pass after showResult registers it. It animates the calculator's
 * scroll view for 500 ms to bring the result layout into view and then unregisters itself.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import tw.com.pelvonor.medicalcalculator.R;

class ScrollToResultListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CalculatorActivity activity;

    ScrollToResultListener(CalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        View result = activity.container.findViewWithTag("result");
        ScrollView scrollView = (ScrollView) activity.findViewById(R.id.scroll_view);
        int scrollY = (int) result.getY();
        int totalHeight = activity.container.getHeight();
        int scrollViewHeight = scrollView.getHeight();
        // If the content below the result's top is taller than the viewport, the result is
        // scrolled to the top; otherwise the view scrolls to the bottom. Example: total 2000,
        // result at 1200 and viewport 600 gives 800 > 600, so it scrolls to 1200; with a viewport
        // of 900 it scrolls to 2000 - 900 = 1100.
        if (totalHeight - scrollY > scrollViewHeight) {
            ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollY", scrollY);
            animator.setDuration(500);
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollY", totalHeight - scrollViewHeight);
            animator.setDuration(500);
            animator.start();
        }

        //remove the layout listener so that it is triggered once
        ViewTreeObserver observer = result.getViewTreeObserver();
        // Without this removal, every later layout pass would run the scroll animation again.
        observer.removeOnGlobalLayoutListener(this);
    }
}
