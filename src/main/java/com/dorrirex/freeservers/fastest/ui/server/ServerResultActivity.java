/*
 * Shows the outcome of a connect or disconnect: result images and title, the selected server from
 * ServerState.superFastEntity, a time readout and a native ad. setupViews picks the branch from
 * HomeActivity.isConnected(). When connected it resets the readout and launches a coroutine in the
 * lifecycle scope to update it; when disconnected it writes one elapsed time since
 * LoadTimeHolder.lastLoadTime. The ad is tried once at setup and again whenever
 * AdManager.resLoadCallback is invoked, and the nativeAd field keeps a second ad from being
 * placed. onDestroy clears that callback, calls a() on the held ad and cancels the timer.
 */
package com.dorrirex.freeservers.fastest.ui.server;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;

import kotlin.jvm.internal.Lambda;

import com.dorrirex.freeservers.fastest.R;
import com.dorrirex.freeservers.fastest.entity.AdIns;
import com.dorrirex.freeservers.fastest.entity.AdPosition;
import com.dorrirex.freeservers.fastest.entity.ShadowEntity;
import com.dorrirex.freeservers.fastest.ui.home.HomeActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.ads.AdCache;
import app.ads.AdManager;

import databinding.ServerResultActivityBinding;

import app.serverconfig.LoadTimeHolder;
import app.serverconfig.ServerState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.blankj.utilcode.util.BarUtils;

import androidx.viewbinding.ViewBinding;

public final class ServerResultActivity extends base.BaseActivity {
    public static final int defaultValue = 0;
    /**
     * Stays null until showResultAd takes an ad from the cache; once set, later calls skip, so
     * each activity shows at most one ad through showResultAd.
     */
    public c5.b_2 nativeAd;
    /**
     * The time updater launched when connected; resetTimer cancels it and sets the field back to
     * null.
     */
    public Job timerJob;

    @Override
    public ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_server_result, null, false);

        // missingId follows each lookup in turn, so the thrown message names the first view not
        // found, for example R.id.tvTime when only that view is absent.
        int missingId = R.id.adParent;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.adParent);
        if (frameLayout != null) {
            missingId = R.id.bg;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.bg);
            if (appCompatImageView != null) {
                missingId = R.id.bgTop;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.bgTop);
                if (appCompatImageView2 != null) {
                    missingId = R.id.btnBack;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.btnBack);
                    if (appCompatImageView3 != null) {
                        missingId = R.id.ivServer;
                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivServer);
                        if (appCompatImageView4 != null) {
                            missingId = R.id.title;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.title);
                            if (appCompatTextView != null) {
                                missingId = R.id.toolbar;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                if (constraintLayout != null) {
                                    missingId = R.id.tvServer;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvServer);
                                    if (appCompatTextView2 != null) {
                                        missingId = R.id.tvTime;
                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTime);
                                        if (appCompatTextView3 != null) {
                                            missingId = R.id.tvTips;
                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTips);
                                            if (appCompatTextView4 != null) {
                                                return new ServerResultActivityBinding(
                                                        (ConstraintLayout) inflate, frameLayout, appCompatImageView,
                                                        appCompatImageView2, appCompatImageView3, appCompatImageView4,
                                                        appCompatTextView, constraintLayout, appCompatTextView2,
                                                        appCompatTextView3, appCompatTextView4
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void applyStatusBarOffset() {
        // Makes the status bar transparent with light mode off, so the toolbar gets a top margin
        // below to keep it clear of the bar.
        BarUtils.transparentStatusBar(getActivity());
        BarUtils.setStatusBarLightMode(getActivity(), false);
        View toolbar = ((ServerResultActivityBinding) getBinding()).toolbar;

        toolbar.setTag("TAG_OFFSET");
        // the tag marks that the status bar height was already added to the top margin
        Object tag = toolbar.getTag(-123);
        // A missing or false tag means no offset yet; after adding it the flag is set, so a second
        // call leaves the margin alone. Example: a top margin of 8 px and a 24 px status bar give
        // 32 px once, not 56 px after a repeat call.
        if (tag == null || !(Boolean) tag) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
            int left = layoutParams.leftMargin;

            int top = layoutParams.topMargin;
            layoutParams.setMargins(left, BarUtils.getStatusBarHeight() + top, layoutParams.rightMargin, layoutParams.bottomMargin);
            toolbar.setTag(-123, Boolean.TRUE);
        }
    }

    @Override
    public void setupViews() {
        ((ServerResultActivityBinding) getBinding()).btnBack.setOnClickListener(new serverui.ViewClickListener(this));
        ShadowEntity shadowEntity;
        long elapsedSeconds;
        if (HomeActivity.isConnected()) {
            ((ServerResultActivityBinding) getBinding()).bgTop.setImageResource(R.mipmap.bg_result_success);
            ((ServerResultActivityBinding) getBinding()).bg.setImageResource(R.mipmap.ic_result_success_center);
            ((ServerResultActivityBinding) getBinding()).title.setText("Connect success");

            // Any earlier updater is cancelled and the readout set to 00:00:00 before the new one
            // is launched, so the old job stops writing to the readout.
            resetTimer();
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
            // The job runs on the main dispatcher in this activity's lifecycle scope, so it
            // updates views on the UI thread and is cancelled with that scope.
            timerJob = BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new serverui.ConnectionTimeUpdater(this, null));
            timerJob.start();
        } else {
            ((ServerResultActivityBinding) getBinding()).bgTop.setImageResource(R.mipmap.bg_result_disconnected);
            ((ServerResultActivityBinding) getBinding()).bg.setImageResource(R.mipmap.ic_result_disconnected_center);
            ((ServerResultActivityBinding) getBinding()).title.setText("Disconnected");

            TextView textView = ((ServerResultActivityBinding) getBinding()).tvTime;

            // A zero value means no time recorded yet; it is set to now, so the readout shows
            // 00:00:00 instead of the time since the epoch.
            if (0L == LoadTimeHolder.lastLoadTime) {
                LoadTimeHolder.lastLoadTime = new Date().getTime();
            }

            // Milliseconds since lastLoadTime, truncated to whole seconds.
            elapsedSeconds = ((new Date().getTime() - LoadTimeHolder.lastLoadTime) / 1000L);

            // Splits the seconds into hours, minutes and seconds, each padded to at least two
            // digits: 3725 s gives 1, 125 / 60 = 2 and 5, shown as 01:02:05. Hours are not
            // wrapped, so 360000 s shows as 100:00:00.
            textView.setText(new DecimalFormat("00").format(Long.valueOf(elapsedSeconds / 3600)) + ':' + new DecimalFormat("00").format(Long.valueOf((elapsedSeconds % 3600) / 60)) + ':' + new DecimalFormat("00").format(Long.valueOf(elapsedSeconds % 60)));
        }

        // Server icon and name come from the shared ServerState.superFastEntity in both branches.
        shadowEntity = ServerState.superFastEntity;

        ((ServerResultActivityBinding) getBinding()).ivServer.setImageResource(shadowEntity.getImg());
        ((ServerResultActivityBinding) getBinding()).tvServer.setText(shadowEntity.getName());

        // shows the result ad once it has finished loading
        final class ShowResultAdAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ServerResultActivity activity = ServerResultActivity.this;
                activity.showResultAd();
                return Unit.INSTANCE;
            }

            public ShowResultAdAction() {
                super(0);
            }
        }
        // Held in a static field so an ad load that completes later can call back into this
        // activity; onDestroy sets it back to null.
        AdManager.resLoadCallback = new ShowResultAdAction();
        // Also tried at once, for the case where an ad is already cached before the callback is
        // set.
        showResultAd();
    }

    public final void showResultAd() {
        // Nothing happens when isAlive() returns false.
        if (isAlive()) {
            List<AdIns> arrayList = AdCache.resIns;

            // Takes the first cached ad, shows it in adParent and removes it from the shared list
            // so later reads of AdCache.resIns do not return it; with an empty cache or an ad
            // already held nothing changes.
            if (!arrayList.isEmpty() && nativeAd == null) {
                nativeAd = (c5.b_2) ((AdIns) arrayList.get(0)).getAdIns();
                AdManager manager = AdManager.INSTANCE;
                androidx.appcompat.app.AppCompatActivity activity = getActivity();

                FrameLayout adParent = ((ServerResultActivityBinding) getBinding()).adParent;

                manager.showNativeAd(activity, adParent, AdPosition.RES, nativeAd);
                arrayList.remove(0);
            }
        }
    }

    public final void resetTimer() {
        Job job = timerJob;
        if (job != null) {
            // Cancelling stops the coroutine at its next suspension point; clearing the field
            // makes a repeat call only reset the text.
            job.cancel(null);
        }
        timerJob = null;
        ((ServerResultActivityBinding) getBinding()).tvTime.setText("00:00:00");
    }

    @Override
    public void onDestroy() {
        // Cleared first so a late ad load no longer calls into this destroyed activity through the
        // static callback.
        AdManager.resLoadCallback = null;
        c5.b_2 ad = nativeAd;
        if (ad != null) {
            ad.a();
        }
        resetTimer();

        super.onDestroy();
    }
}
