package layout;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * Margin layout params with the decoration insets around the child.
 */
public class ListLayoutParams extends ViewGroup.MarginLayoutParams {

    /**
     * Starts as an empty rect; these insets are separate from the inherited margins.
     */
    public final Rect insets = new Rect();

    public ListLayoutParams(int width, int height) {
        super(width, height);
    }
}
