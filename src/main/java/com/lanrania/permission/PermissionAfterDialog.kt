/*
 * A title-less dialog showing a message with cancel and confirm buttons. Both buttons dismiss it,
 * and only confirm then runs the listener given to setConfirmListener, if one was set. A later
 * call replaces the earlier listener.
 */
package com.lanrania.permission

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView

class PermissionAfterDialog(context: Context, msg: String) : Dialog(context) {
    private var confirmListener: (() -> Unit)? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.permission_after_dialog)
        findViewById<TextView>(R.id.permTvMsg).text = msg
        findViewById<View>(R.id.permBtnCancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.permBtnConfirm).setOnClickListener {
            dismiss()
            confirmListener?.invoke()
        }
    }

    fun setConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }
}
