/*
 * Dialog button handler that dismisses the dialog captured at construction and ignores the dialog
 * it is passed.
 */
package app.ui.dialog

import com.afollestad.materialdialogs.MaterialDialog

class CancelDialogCallback(private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(p1: MaterialDialog) {
        dialog.dismiss()
    }
}
