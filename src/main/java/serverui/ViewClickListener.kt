package serverui

import android.app.Activity
import android.view.View

/**
 * The back button of a screen: it goes the same way as the system back key.
 */
class ViewClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Goes through onBackPressed, so the activity's own back handling runs as well.
        activity.onBackPressed()
    }
}
