/*
 * A PermissionX rationale dialog filled from one PermissionInfo. The icon, name and description go
 * into the preview layout, and the confirm and cancel views serve as its positive and negative
 * buttons. It reports the info's permission list as the permissions to request.
 */
package com.lanrania.permission

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.lanrania.permission.data.PermissionInfo
import com.permissionx.guolindev.dialog.RationaleDialog

class ManageExternalPreviewDialog(context: Context, private val info: PermissionInfo) : RationaleDialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.permission_preview_dialog)
        findViewById<ImageView>(R.id.permIvIcon).setImageResource(info.icon)
        findViewById<TextView>(R.id.permTvName).text = info.name
        findViewById<TextView>(R.id.permTvDesc).text = info.description
    }

    override fun getPositiveButton(): View = findViewById(R.id.permBtnConfirm)

    override fun getNegativeButton(): View? = findViewById(R.id.permBtnCancel)

    override fun getPermissionsToRequest(): List<String> = info.permissions
}
