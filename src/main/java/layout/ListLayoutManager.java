package layout;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out the children of the group it is made for; height follows the group's layouts.
 */
public class ListLayoutManager {

    private final ViewGroup group;
    public int height;

    public ListLayoutManager(ViewGroup group) {
        this.group = group;
        // Starts from the current height, which is 0 if the group has not been laid out yet.
        height = group.getHeight();
        // Each layout keeps height at bottom minus top, e.g. top 40 and bottom 640 give 600.
        group.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> height = bottom - top);
    }

    public int childCount() {
        return group.getChildCount();
    }

    public View childAt(int index) {
        return group.getChildAt(index);
    }

    public int bottomPadding() {
        return group.getPaddingBottom();
    }
}
