/* Stand-in for Anko, which is not served: the one dialog helper the app calls. */
package org.jetbrains.anko

import android.app.ProgressDialog
import android.content.Context

/** Makes, shows and returns an indeterminate progress dialog with the given message. */
fun Context.indeterminateProgressDialog(message: CharSequence): ProgressDialog {
    val dialog = ProgressDialog(this)
    dialog.isIndeterminate = true
    dialog.setMessage(message)
    dialog.show()
    return dialog
}
