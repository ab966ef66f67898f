/*
 * Shows a list of servers from ServerState.allServers in a RecyclerView and can return a boolean
 * result to its caller. inflateBinding builds the view binding, and setupViews then wires it up:
 * the back button, the adapter with its item-click callback, and an ad load started through
 * AdManager. On back, a cached ad from AdCache.serIns is shown first and the screen is left only
 * after it, through the back dispatcher. With no cached ad the screen is left at once, and
 * finishWithResult sends the change flag back and finishes.
 */
package com.dorrirex.freeservers.fastest.ui.server;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Lambda;

import com.dorrirex.freeservers.fastest.R;
import com.dorrirex.freeservers.fastest.entity.AdPosition;

import androidx.viewbinding.ViewBindings;

import app.ads.AdCache;
import app.ads.AdManager;
import app.serverconfig.ServerState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.viewbinding.ViewBinding;

public final class ServerActivity extends base.BaseActivity {
    /**
     * Created in setupViews, which also gives it its click callback and its rows.
     */
    public serverui.ServerAdapter adapter;

    @Override
    public ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_server, null, false);
        // missingId is moved to each id just before that view is looked up, so when a lookup
        // returns null the exception names that view; for instance a layout without the list
        // throws naming R.id.list.
        int missingId = R.id.btnBack;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.btnBack);
        if (appCompatImageView != null) {
            missingId = R.id.list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.list);
            if (recyclerView != null) {
                missingId = R.id.toolbar;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                if (constraintLayout != null) {
                    return new databinding.ServerActivityBinding((ConstraintLayout) inflate, appCompatImageView, recyclerView, constraintLayout);
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupViews() {
        ((databinding.ServerActivityBinding) getBinding()).btnBack.setOnClickListener(new serverui.ViewClickListener(this));
        adapter = new serverui.ServerAdapter();
        adapter.setOnItemClickListener(new app.ui.callback.MultiCallback(this));
        ((databinding.ServerActivityBinding) getBinding()).list.setAdapter(adapter);
        // Rows come from the shared ServerState.allServers list.
        adapter.setList(ServerState.allServers);

        AdManager.INSTANCE.loadSerAd();
    }

    public static final int defaultValue = 0;

    @Override
    public void onBackPressed() {
        // Leaving is deferred only when at least one ad is cached; otherwise the else branch
        // leaves right away.
        if (!AdCache.serIns.isEmpty()) {
            // leaves the screen once the ad has been shown
            final class CloseAfterAd extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    ComponentActivity activity = ServerActivity.this;
                    activity.getOnBackPressedDispatcher().onBackPressed();
                    return Unit.INSTANCE;
                }

                public CloseAfterAd() {
                    super(0);
                }
            }
            AdManager manager = AdManager.INSTANCE;

            // Passing the callback hands the back navigation to AdManager, so the screen stays
            // open until the ad flow invokes it.
            manager.showAd(getActivity(), AdPosition.SER, new CloseAfterAd());
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * The result code is RESULT_OK; the boolean travels under "intent_key_server_result".
     */
    public final void finishWithResult(boolean isChange) {
        Intent putExtra = new Intent().putExtra("intent_key_server_result", isChange);
        setResult(RESULT_OK, putExtra);

        finish();
    }
}
