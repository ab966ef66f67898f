package app.ui.dialog

import app.serverconfig.ServerState
import com.afollestad.materialdialogs.MaterialDialog
import com.dorrirex.freeservers.fastest.ui.server.ServerActivity

/**
 * "Sure" on the disconnect question: selects the tapped server and returns to home, which then
 * disconnects.
 */
class ConfirmDisconnectCallback(
    private val dialog: MaterialDialog,
    private val activity: ServerActivity,
    private val position: Int,
) : (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        dialog.dismiss()
        // serversReady is true only when the first row is chosen.
        ServerState.serversReady = position == 0
        // All others are cleared first, so exactly one server ends selected.
        ServerState.allServers.forEach { it.selected = false }
        ServerState.allServers[position].selected = true
        // A true result tells the caller to act on the change.
        activity.finishWithResult(true)
    }
}
