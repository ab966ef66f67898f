/*
 * Holds the result screen's views exactly as passed to the constructor, with no lookup or check of
 * its own. The tests read title and tvServer for the outcome text, bg and bgTop for the pictures,
 * and adParent for the result native ad. ConnectionTimeUpdater casts the activity's binding to
 * this type to write tvTime.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_server_result, found by ServerResultActivity.inflateBinding.
 */
public final class ServerResultActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout adParent;
    public final AppCompatImageView bg;
    public final AppCompatImageView bgTop;
    public final AppCompatImageView btnBack;
    public final AppCompatImageView ivServer;
    public final AppCompatTextView title;
    public final ConstraintLayout toolbar;
    public final AppCompatTextView tvServer;
    public final AppCompatTextView tvTime;
    public final AppCompatTextView tvTips;

    /**
     * Arguments follow the field order; neighbours of the same type, such as bg, bgTop, btnBack
     * and ivServer, are swapped without any error if passed out of order.
     */
    public ServerResultActivityBinding(ConstraintLayout rootView, FrameLayout adParent, AppCompatImageView bg,
            AppCompatImageView bgTop, AppCompatImageView btnBack, AppCompatImageView ivServer,
            AppCompatTextView title, ConstraintLayout toolbar, AppCompatTextView tvServer,
            AppCompatTextView tvTime, AppCompatTextView tvTips) {
        this.rootView = rootView;
        this.adParent = adParent;
        this.bg = bg;
        this.bgTop = bgTop;
        this.btnBack = btnBack;
        this.ivServer = ivServer;
        this.title = title;
        this.toolbar = toolbar;
        this.tvServer = tvServer;
        this.tvTime = tvTime;
        this.tvTips = tvTips;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
