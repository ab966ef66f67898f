package app.ui.callback

import android.content.Intent
import com.dorrirex.freeservers.fastest.ui.home.HomeActivity
import com.dorrirex.freeservers.fastest.ui.server.ServerResultActivity

/**
 * Runs when the connect ad is closed or fails to show: the result screen opens.
 */
class ConnectAdCallback(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        // When the home screen does not allow the result screen now, closing the ad opens nothing.
        if (activity.isServerResultAllowed()) {
            activity.startActivity(Intent(activity.getActivity(), ServerResultActivity::class.java))
        }
    }
}
