/*
 * Holds the home screen's main content views, found below a root view that ActivityHomeBinding
 * passes to bind. Every lookup goes through BindingViews.find, so one missing id aborts the whole
 * binding with an exception naming it. The tests drive connect through ivConnect, read tvConnect,
 * tvTime and animView, and expect the home native ad inside adParent.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorrirex.freeservers.fastest.R;

/**
 * Views of app_bar_main, the home screen's content included as appBarMain.
 */
public final class AppBarMainBinding implements ViewBinding {
    private final View rootView;
    public final View btnServer;
    public final View btnSettings;
    public final View layoutServer;
    public final ImageView ivConnect;
    public final TextView tvConnect;
    public final View animView;
    public final TextView tvTime;
    public final ImageView ivServer;
    public final TextView tvServer;
    public final FrameLayout adParent;

    private AppBarMainBinding(View rootView) {
        this.rootView = rootView;
        btnServer = BindingViews.find(rootView, R.id.btnServer);
        btnSettings = BindingViews.find(rootView, R.id.btnSettings);
        layoutServer = BindingViews.find(rootView, R.id.layoutServer);
        ivConnect = BindingViews.find(rootView, R.id.ivConnect);
        tvConnect = BindingViews.find(rootView, R.id.tvConnect);
        animView = BindingViews.find(rootView, R.id.animView);
        tvTime = BindingViews.find(rootView, R.id.tvTime);
        ivServer = BindingViews.find(rootView, R.id.ivServer);
        tvServer = BindingViews.find(rootView, R.id.tvServer);
        adParent = BindingViews.find(rootView, R.id.adParent);
    }

    /**
     * Does no inflating; the caller supplies the already inflated included layout.
     */
    public static AppBarMainBinding bind(View rootView) {
        return new AppBarMainBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
