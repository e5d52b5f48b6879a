/*
 * Checks that NotificationParams, built over a ListLayoutManager, reads the group's children and
 * their edges, and the group's height less its bottom padding. The group is laid out only after
 * the params object is made, and it is laid out again later, so these values are read when asked
 * for.
 */
package messaging.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import layout.ListLayoutManager;
import layout.ListLayoutParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest {

    @Test
    public void readsChildBoundsThroughTheLayoutManager() {
        ViewGroup group = new ViewGroup(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
            }
        };
        group.setPadding(0, 0, 0, 15);
        ListLayoutParams lp = new ListLayoutParams(100, 50);
        lp.setMargins(0, 4, 0, 6);
        lp.insets.set(0, 2, 0, 3);
        View first = new View(group.getContext());
        group.addView(first, lp);
        group.addView(new View(group.getContext()), new ListLayoutParams(100, 50));
        NotificationParams p = new NotificationParams(new ListLayoutManager(group), 0);
        group.layout(0, 0, 100, 300);
        first.layout(0, 20, 100, 70);

        assertEquals(2, p.getChildCount());
        assertSame(first, p.getChildAt(0));
        // The top edge is the view's top less its top inset and top margin: 20 - 2 - 4 = 14.
        assertEquals(20 - 2 - 4, p.getViewTopEdge(first));
        // The bottom edge adds the bottom inset and the bottom margin: 70 + 3 + 6 = 79.
        assertEquals(70 + 3 + 6, p.getBottomEdge(first));
        assertEquals(300 - 15, p.getRemainingHeight());
        // Laying the group out again at height 200 must change the result to 185, so the height is
        // not kept from an earlier read.
        group.layout(0, 0, 100, 200);
        assertEquals(200 - 15, p.getRemainingHeight());
    }
}
