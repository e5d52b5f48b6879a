/*
 * Supplies a layout pass with its children, their top and bottom edges, and the remaining height.
 */
package layout;

import android.view.View;

public interface ChildBoundsCallback {

    int getChildCount();

    View getChildAt(int index);

    int getViewTopEdge(View view);

    int getBottomEdge(View view);

    int getRemainingHeight();
}
