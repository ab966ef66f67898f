/*
 * Inflates activity_home, whose root must be a DrawerLayout or the cast in inflate fails. It finds
 * the two drawer buttons and binds the appBarMain include as an AppBarMainBinding, so home code
 * reaches the bar views through appBarMain. Any missing id throws from BindingViews.find before
 * the binding exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrirex.freeservers.fastest.R;

/**
 * Views of activity_home: the drawer, its two buttons and the included appBarMain.
 */
public final class ActivityHomeBinding implements ViewBinding {
    public final DrawerLayout drawerLayout;
    public final View btnContactUs;
    public final View btnPrivacy;
    public final AppBarMainBinding appBarMain;

    private ActivityHomeBinding(DrawerLayout rootView) {
        drawerLayout = rootView;
        btnContactUs = BindingViews.find(rootView, R.id.btnContactUs);
        btnPrivacy = BindingViews.find(rootView, R.id.btnPrivacy);
        appBarMain = AppBarMainBinding.bind(BindingViews.find(rootView, R.id.appBarMain));
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return new ActivityHomeBinding((DrawerLayout) inflater.inflate(R.layout.activity_home, null, false));
    }

    @Override
    public View getRoot() {
        return drawerLayout;
    }
}
