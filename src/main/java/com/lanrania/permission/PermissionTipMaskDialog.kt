/*
 * Shows a permission's name and request tip in a transparent, undimmed strip pinned to the top of
 * the screen, full width and as tall as its content. Touching outside does not cancel it, but the
 * back key still can, since cancelable is left at its default.
 */
package com.lanrania.permission

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.lanrania.permission.data.PermissionInfo

class PermissionTipMaskDialog(context: Context, info: PermissionInfo) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.permission_tip_mask_dialog)
        findViewById<TextView>(R.id.permTvName).text = info.name
        findViewById<TextView>(R.id.permTvTip).text = info.requestTip
        setCanceledOnTouchOutside(false)
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.TOP)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }
}
