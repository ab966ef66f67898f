/*
 * Inflates activity_start with no parent and looks up its progress bar; inflate is the only way to
 * build the binding. A missing progressBar throws from BindingViews.find during construction,
 * naming the absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.dorrirex.freeservers.fastest.R;

import databinding.BindingViews;

/**
 * Views of activity_start.
 */
public final class StartBinding implements ViewBinding {
    private final View rootView;
    public final ProgressBar progressBar;

    private StartBinding(View rootView) {
        this.rootView = rootView;
        progressBar = BindingViews.find(rootView, R.id.progressBar);
    }

    public static StartBinding inflate(LayoutInflater inflater) {
        return new StartBinding(inflater.inflate(R.layout.activity_start, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
