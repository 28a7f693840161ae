package minezo.jkstudio.meter;

import android.view.View;
import android.widget.ViewSwitcher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewAnimator;

/**
 * Part of the host: Robolectric's ViewAnimator shadow keeps the shown child apart from the field
 * that ViewSwitcher.getNextView reads, so every second TextSwitcher.setText would write into the
 * view being hidden and the status text would go blank. Here the next view is the one not shown.
 */
@Implements(ViewSwitcher.class)
public class ShadowTextSwitching extends ShadowViewAnimator {

    @Implementation
    protected View getNextView() {
        return realViewGroup.getChildAt(getDisplayedChild() == 0 ? 1 : 0);
    }
}
