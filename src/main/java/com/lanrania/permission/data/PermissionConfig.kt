/*
 * Holds the preset permission descriptions and shows the preview dialog for one of them, turning
 * its outcome into one yes-or-no callback. Each preset pairs a display name, an explanation, an
 * icon, the manifest permissions it covers and a shorter tip. The three photo-album entries split
 * media reads across READ_MEDIA_IMAGES, READ_MEDIA_VIDEO and READ_EXTERNAL_STORAGE. Location asks
 * for fine and coarse access together.
 */
package com.lanrania.permission.data

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.lanrania.permission.ManageExternalPreviewDialog
import com.lanrania.permission.R

object PermissionConfig {
    val presetPermissions: List<PermissionInfo> = listOf(
        PermissionInfo(
            "相机权限",
            "为了支持拍照和视频录制功能，我们需要获取您的相机访问权限。如果拒绝，相关功能将无法使用。",
            R.drawable.perm_icon_camera, listOf(Manifest.permission.CAMERA),
            "相机权限：此功能需要相机权限支持，主要用于拍摄照片和录制视频。",
        ),
        PermissionInfo(
            "相册权限",
            "为了支持照片和视频编辑功能，我们需要访问您的相册。如果拒绝，相关功能将无法使用。",
            R.drawable.perm_icon_photoalbum, listOf(Manifest.permission.READ_MEDIA_IMAGES),
            "相册权限：此功能需要相册访问权限，用于照片和视频的编辑处理。",
        ),
        PermissionInfo(
            "相册权限",
            "为了支持视频编辑功能，我们需要访问您的相册。如果拒绝，相关功能将无法使用。",
            R.drawable.perm_icon_photoalbum, listOf(Manifest.permission.READ_MEDIA_VIDEO),
            "相册权限：此功能需要相册访问权限，用于视频的编辑处理。",
        ),
        PermissionInfo(
            "相册权限",
            "为了支持照片和视频编辑功能，我们需要访问您的相册。如果拒绝，相关功能将无法使用。",
            R.drawable.perm_icon_photoalbum, listOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            "相册权限：此功能需要相册访问权限，用于照片和视频的编辑处理。",
        ),
        PermissionInfo(
            "存储权限",
            "为了支持文件保存功能，我们需要访问您的存储空间。如果拒绝，相关功能将无法使用。",
            R.drawable.perm_icon_store, listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            "存储权限：此功能需要存储空间访问权限，用于读取和管理媒体文件，包括照片、音乐和视频等。",
        ),
        PermissionInfo(
            "麦克风权限",
            "用于校音采集声音，需要访问您的麦克风权限。如果拒绝，将无法使用校音功能。",
            R.drawable.perm_icon_microphone, listOf(Manifest.permission.RECORD_AUDIO),
            "麦克风权限：此功能需要麦克风权限支持，用于采集声音并进行音高识别。",
        ),
        PermissionInfo(
            "定位权限",
            "为了支持位置相关功能，我们需要获取您的位置信息。如果拒绝，相关功能将无法使用。",
            R.drawable.perm_icon_orientation,
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            "定位权限：此功能需要位置信息访问权限，用于获取您当前的地理位置。",
        ),
    )

    fun showPreviewDialog(
        activity: FragmentActivity, info: PermissionInfo,
        canceledOnTouchOutside: Boolean, callback: (confirmed: Boolean) -> Unit,
    ) {
        // done makes the callback fire only once: confirm sets it before dismissing, so the
        // dismiss listener that dismiss triggers does not also report false.
        var done = false
        ManageExternalPreviewDialog(activity, info).apply {
            // The negative view may be absent, in which case only confirm or another dismissal
            // closes the dialog.
            negativeButton?.setOnClickListener { dismiss() }
            positiveButton.setOnClickListener {
                done = true
                dismiss()
                callback(true)
            }
            // Cancel, back, an outside touch when allowed, and any other dismissal all end here
            // and report false, unless confirm has already reported true.
            setOnDismissListener { if (!done) { done = true; callback(false) } }
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            show()
        }
    }
}
