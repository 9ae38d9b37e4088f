package android.databinding;

import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Helpers the binding classes call for values looked up at bind time.
 */
public class DynamicUtil {

    /**
     * Reads a colour through the view's context, so it follows that context's theme.
     */
    public static int getColorFromResource(View root, int resourceId) {
        // ContextCompat keeps this working below API 23, where Context has no getColor.
        return ContextCompat.getColor(root.getContext(), resourceId);
    }
}
