// Stand-in for AndroidX's view binding runtime (androidx.databinding:viewbinding, not served here): ViewBinding.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
