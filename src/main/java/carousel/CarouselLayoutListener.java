/*
 * Listens for layout changes on a view and schedules work for the carousel layout manager, but
 * only when the view's bounds have really changed.
 */
package carousel;

import android.view.View;

import app.TaskRunnable2;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener
{
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutListener(CarouselLayoutManager layoutManager)
    {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A relayout that leaves all four edges where they were does nothing. Any moved edge
        // queues a TaskRunnable2 built from the layout manager and the value 22. view.post runs it
        // later on the UI thread, not inside this callback.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            view.post(new TaskRunnable2(layoutManager, 22));
        }
    }
}
