/*
 * Drives a microphone-permission prompt bar. bind wires a request button that asks for microphone
 * access through PermissionRequester and a settings button that opens this app's system details
 * page. A grant hides the bar and runs the caller's onGranted. A denial keeps the bar visible and
 * reveals the settings button. hasRecordAudio checks the current grant state, and show and hide
 * only toggle the two views' visibility.
 */
package com.lanrania.module_custom.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lanrania.permission.PermissionRequester

/**
 * 校音 / 耳力等与麦克风相关的页面：统一展示提示条、申请权限与设置跳转。
 * 调用方须在 View 已 inflate 完成后再 [bind]（一般在 [androidx.fragment.app.Fragment.onViewCreated] 中）。
 */
object MicPermissionPromptHelper {

    fun hasRecordAudio(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED

    fun bind(
        fragment: Fragment,
        promptRoot: View,
        requestButton: TextView,
        settingsButton: TextView,
        permissionTag: String,
        deniedToastRes: Int,
        onGranted: () -> Unit
    ) {
        requestButton.setOnClickListener {
            // A click can arrive after the fragment is detached, and getString needs an attached
            // fragment, so the click is ignored then.
            if (!fragment.isAdded) return@setOnClickListener
            val denied = fragment.getString(deniedToastRes)
            // Each result callback checks isAdded again because the answer can come back after the
            // fragment has left.
            PermissionRequester.requestMicrophone(
                context = fragment,
                tag = permissionTag,
                deniedMsg = denied,
                onGranted = {
                    if (!fragment.isAdded) return@requestMicrophone
                    hide(promptRoot, settingsButton)
                    onGranted()
                },
                onDenied = {
                    if (!fragment.isAdded) return@requestMicrophone
                    show(promptRoot, settingsButton, showSettings = true)
                }
            )
        }
        settingsButton.setOnClickListener {
            openAppSettings(fragment.requireContext())
        }
    }

    fun show(promptRoot: View, settingsButton: TextView, showSettings: Boolean = false) {
        promptRoot.visibility = View.VISIBLE
        // showSettings defaults to false, so a plain show keeps the settings button hidden until a
        // request has been denied.
        settingsButton.visibility = if (showSettings) View.VISIBLE else View.GONE
    }

    fun hide(promptRoot: View, settingsButton: TextView) {
        promptRoot.visibility = View.GONE
        settingsButton.visibility = View.GONE
    }

    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI selects which app's details page the settings screen opens.
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }
}
