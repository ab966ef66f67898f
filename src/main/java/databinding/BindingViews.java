package databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class BindingViews {
    /**
     * Finds a required view below root; the exception names the first one missing.
     */
    public static <T extends View> T find(View root, int id) {
        // Returns null when nothing with this id is found.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message names the id by its resource name, not its number.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
