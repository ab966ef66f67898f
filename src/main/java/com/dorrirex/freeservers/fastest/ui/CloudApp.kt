/*
 * Initializes the app's shared services at process start and tracks whether the app is visible. A
 * process-wide lifecycle observer records when the app goes to the background. The next activity
 * start then marks the home native ad as showable again, and after an absence longer than three
 * seconds it sends the user back through StartActivity. An ad activity that stops while the app is
 * in the background is finished by a delayed coroutine, and any later activity start cancels that
 * coroutine.
 */
package com.dorrirex.freeservers.fastest.ui

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.dorrirex.freeservers.fastest.ui.home.HomeActivity
import com.dorrirex.freeservers.fastest.ui.start.StartActivity
import com.github.shadowsocks.Core
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.serverconfig.ServerConfigLoader

/**
 * Registers itself as its own activity lifecycle callback in onCreate, and supplies the
 * WorkManager configuration from Core.
 */
class CloudApp : Application(), androidx.work.Configuration.Provider,
        Application.ActivityLifecycleCallbacks {

    val core = Core

    /**
     * Holds only the latest ad-closing job launched in onActivityStopped, and onActivityStarted
     * cancels it.
     */
    private var adJob: Job? = null
    /**
     * Zero means there is no pending return from the background; onStop stores the wall-clock
     * time, and onActivityStarted uses it and then clears it.
     */
    private var backgroundTime: Long = 0L
    /**
     * Attached to ProcessLifecycleOwner, so these callbacks follow the whole app's visibility
     * rather than any single activity.
     */
    inner class AppLifecycleObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            inForeground = true
        }

        override fun onStop(owner: LifecycleOwner) {
            inForeground = false
            backgroundTime = System.currentTimeMillis()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets Core rebuild its notification channels whenever the configuration changes.
        core.updateNotificationChannels()
    }
    var resumed = true
    var inForeground = true

    /**
     * A home native ad may be shown; set again on every return from the background.
     */
    var showHomeAd = true

    /**
     * Set when a home native ad is clicked.
     */
    @JvmField
    var homeAdClicked = false
    override fun onActivityStarted(activity: Activity) {
        // Any activity start means the app is visible again, so a pending close of a stopped ad
        // activity is dropped.
        adJob?.cancel()
        // For example, leaving at 10000 ms and starting at 14000 ms gives 4000 > 3000, which
        // triggers a restart; starting at 12500 ms gives 2500, so only showHomeAd is set.
        if (backgroundTime != 0L) {
            showHomeAd = true
            // Back from the background for more than 3 seconds: go through the start screen again
            if (System.currentTimeMillis() - backgroundTime > 3000) {
                // If the starting activity is already StartActivity, it is recreated instead of
                // launching a second copy.
                if (activity is StartActivity) {
                    activity.recreate()
                } else {
                    // Uses the top activity when the app is in the foreground, and otherwise falls
                    // back to the Application context.
                    val context: Context = (if (AppUtils.isAppForeground()) ActivityUtils.getTopActivity() else null)
                            ?: Utils.getApp()
                    val packageName = context.packageName
                    val launcherActivity = StartActivity::class.java.name

                    val intent = Intent()
                    intent.component = ComponentName(packageName, launcherActivity)
                    // If no activity resolves for the explicit component, the launch is skipped
                    // and only logged.
                    if (Utils.getApp().packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size <= 0) {
                        Log.e("ActivityUtils", "intent is unavailable")
                    } else {
                        if (context !is Activity) {
                            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started
                            // from a non-activity context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                    }
                }
            }

            // Cleared in every case, so the check runs once per return from the background.
            backgroundTime = 0L
        }

    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so code run by the following initializers can already reach ins.
        ins = this
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        core.init(this, HomeActivity::class)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        registerActivityLifecycleCallbacks(this)
        FirebaseApp.initializeApp(this)
        MobileAds.initialize(this)
        ServerConfigLoader.init()
        RequestConfiguration.Builder().apply {
            // These IDs are registered with MobileAds as test devices for all later ad requests.
            listOf("4BC1832D73B4879CA5AF26B7958AF57A", "0DE58F6B6DC656D7411E08BBB7D9F0D6").run {
                setTestDeviceIds(this)
            }
        }.build().run { MobileAds.setRequestConfiguration(this) }
    }

    companion object {
        lateinit var ins: CloudApp
        var firstRun = true
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun getWorkManagerConfiguration() = core.getWorkManagerConfiguration()

    override fun onActivityStopped(activity: Activity) {
        if (activity is AdActivity) {
            // Close an ad left open while the app stays in the background
            adJob = GlobalScope.launch {
                delay(3000)
                // Re-checked after the delay, because the user may have returned or the activity
                // may already be closing.
                if (!activity.isFinishing && !activity.isDestroyed && !inForeground) {
                    activity.finish()
                    // Passing 0, 0 suppresses the exit animation.
                    activity.overridePendingTransition(0, 0)
                }
            }
        }

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }
}
