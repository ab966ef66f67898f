/*
 * Base for the app's screens. onCreate calls inflateBinding, sets its root as content, then calls
 * applyStatusBarOffset and setupViews, so setupViews can already use getBinding.
 * applyStatusBarOffset does nothing unless overridden. A foreground flag is set in onResume and
 * cleared in onPause.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Inflates the screen's binding, sets it as content, offsets the status bar, then wires the
 * views.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    private VB binding;
    private boolean foreground;

    public abstract VB inflateBinding();

    public abstract void setupViews();

    public void applyStatusBarOffset() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
        applyStatusBarOffset();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
    }

    @Override
    protected void onPause() {
        // The flag is cleared before super.onPause, so it already reads false while the platform
        // pauses the screen.
        foreground = false;
        super.onPause();
    }

    public VB getBinding() {
        return binding;
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * True until finish is called or the activity is destroyed; StartActivity checks it before
     * showing an ad.
     */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    public boolean isForeground() {
        return foreground;
    }
}
