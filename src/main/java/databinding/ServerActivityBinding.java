/*
 * Plain holder for activity_server's root, back button, server list and toolbar. The constructor
 * does no lookup or checking and stores whatever views it is given, and getRoot returns the
 * ConstraintLayout passed first.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_server, found by ServerActivity.inflateBinding.
 */
public final class ServerActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView btnBack;
    public final RecyclerView list;
    public final ConstraintLayout toolbar;

    public ServerActivityBinding(ConstraintLayout rootView, AppCompatImageView btnBack, RecyclerView list, ConstraintLayout toolbar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
