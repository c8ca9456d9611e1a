/*
 * Wraps runtime permission requests in a rationale dialog, a denial cooldown and a fallback to the
 * app's system settings page. Most public entry points build a PermissionInfo and pass it to
 * requestWithPreview. That method returns at once if every permission is already granted.
 * Otherwise it checks the per-tag cooldown, shows the preview dialog and then asks PermissionX.
 * The storage-manager and special-permission paths use ManageExternalPreviewDialog as
 * PermissionX's explain-reason dialog instead. PermissionTimeStore is the shared state: denials
 * write the current time under the tag, and isCooldownOver reads it back under that tag to decide
 * whether the dialog may appear again.
 */
package com.lanrania.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionX
import com.lanrania.permission.data.PermissionConfig
import com.lanrania.permission.data.PermissionInfo
import com.lanrania.permission.data.PermissionTimeStore
import kotlinx.coroutines.launch

/**
 * 通用权限请求工具类（Java / Kotlin 通用入口）
 *
 * - 已授权 → 直接回调 onGranted
 * - 未授权且冷却期已过 → 展示预览弹窗，确认后发起系统申请
 * - 冷却期内（上次拒绝后 10 分钟，debug 包 5 秒）→ 引导跳转应用设置页
 * - 申请被拒 → 按 tag 记录拒绝时间并提示 deniedMsg
 */
object PermissionRequester {

    /**
     * Used as the cooldown key whenever a caller omits tag. A denial of any one request under this
     * key therefore sends every other default-tag request to the settings dialog until the
     * cooldown ends.
     */
    private const val DEFAULT_TAG = "PermissionRequester"

    // ── 相机 ──

    @JvmStatic
    fun requestCamera(
        context: Fragment, tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG, onGranted: () -> Unit,
    ) = requestCamera(context.requireActivity(), tag, deniedMsg, onGranted)

    /**
     * Supplies the camera texts and forwards them to the full overload. The Fragment overload
     * above reaches this one through requireActivity(), which throws if the fragment is not
     * attached.
     */
    @JvmStatic
    fun requestCamera(
        context: FragmentActivity, tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG, onGranted: () -> Unit,
    ) = requestCamera(
        context, "相机权限",
        "为了支持拍照和视频录制功能，我们需要获取您的相机访问权限。如果拒绝，相关功能将无法使用。",
        "相机权限：此功能需要相机权限支持，主要用于拍摄照片和录制视频。",
        tag, deniedMsg, onGranted,
    )

    /**
     * Wraps CAMERA with the given texts and icon. The shared flow then decides between granting at
     * once, showing the preview, or sending the user to settings.
     */
    @JvmStatic
    fun requestCamera(
        context: FragmentActivity,
        name: String = "相机权限",
        description: String = "为了支持拍照和视频录制功能，我们需要获取您的相机访问权限。如果拒绝，相关功能将无法使用。",
        requestTip: String = "相机权限：此功能需要相机权限支持，主要用于拍摄照片和录制视频。",
        tag: String = DEFAULT_TAG, deniedMsg: String = DEFAULT_DENIED_MSG,
        onGranted: () -> Unit,
    ) = requestWithPreview(
        context,
        PermissionInfo(
            name = name,
            description = description,
            icon = R.drawable.perm_icon_camera,
            permissions = listOf(Manifest.permission.CAMERA),
            requestTip = requestTip,
        ),
        tag = tag, deniedMsg = deniedMsg, onGranted = onGranted,
    )

    // ── 相册 / 图片 ──

    @JvmStatic
    fun requestGallery(
        context: Fragment, tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG, onGranted: () -> Unit,
    ) = requestGallery(context.requireActivity(), tag, deniedMsg, onGranted)

    /**
     * Fills in the photo-album texts and forwards them to the full gallery overload.
     */
    @JvmStatic
    fun requestGallery(
        context: FragmentActivity, tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG, onGranted: () -> Unit,
    ) = requestGallery(
        context, "相册权限",
        "为了支持照片和视频编辑功能，我们需要访问您的相册。如果拒绝，相关功能将无法使用。",
        "相册权限：此功能需要相册访问权限，用于照片和视频的编辑处理。",
        tag, deniedMsg, onGranted,
    )

    @JvmStatic
    fun requestGallery(
        context: FragmentActivity,
        name: String = "相册权限",
        description: String = "为了支持照片和视频编辑功能，我们需要访问您的相册。如果拒绝，相关功能将无法使用。",
        requestTip: String = "相册权限：此功能需要相册访问权限，用于照片和视频的编辑处理。",
        tag: String = DEFAULT_TAG, deniedMsg: String = DEFAULT_DENIED_MSG,
        onGranted: () -> Unit,
    ) {
        // On API 33 and above both media permissions are requested. allGranted needs every entry,
        // so the callback runs only when both images and video are granted. Below 33, a single
        // read-storage permission is used.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
        ) else listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        requestWithPreview(
            context,
            PermissionInfo(
                name = name,
                description = description,
                icon = R.drawable.perm_icon_photoalbum,
                permissions = permissions,
                requestTip = requestTip,
            ),
            tag = tag, deniedMsg = deniedMsg, onGranted = onGranted,
        )
    }

    // ── 相册 / 视频 ──

    @JvmStatic
    fun requestGalleryVideo(
        context: Fragment, tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG, onGranted: () -> Unit,
    ) = requestGalleryVideo(context.requireActivity(), tag, deniedMsg, onGranted)

    /**
     * Same as the gallery overload but with video-only wording. It forwards to the full video
     * overload.
     */
    @JvmStatic
    fun requestGalleryVideo(
        context: FragmentActivity, tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG, onGranted: () -> Unit,
    ) = requestGalleryVideo(
        context, "相册权限",
        "为了支持视频编辑功能，我们需要访问您的相册。如果拒绝，相关功能将无法使用。",
        "相册权限：此功能需要相册访问权限，用于视频的编辑处理。",
        tag, deniedMsg, onGranted,
    )

    @JvmStatic
    fun requestGalleryVideo(
        context: FragmentActivity,
        name: String = "相册权限",
        description: String = "为了支持视频编辑功能，我们需要访问您的相册。如果拒绝，相关功能将无法使用。",
        requestTip: String = "相册权限：此功能需要相册访问权限，用于视频的编辑处理。",
        tag: String = DEFAULT_TAG, deniedMsg: String = DEFAULT_DENIED_MSG,
        onGranted: () -> Unit,
    ) {
        // Unlike requestGallery, only video access is asked for on API 33+, so image access is
        // never requested here.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        requestWithPreview(
            context,
            PermissionInfo(
                name = name,
                description = description,
                icon = R.drawable.perm_icon_photoalbum,
                permissions = listOf(permission),
                requestTip = requestTip,
            ),
            tag = tag, deniedMsg = deniedMsg, onGranted = onGranted,
        )
    }

    // ── 存储（Fragment / Activity / 全参数）──

    @JvmStatic
    fun requestStorage(
        context: Fragment, tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG, onGranted: () -> Unit,
    ) = requestStorage(context.requireActivity(), tag, deniedMsg, onGranted)

    /**
     * Fills in the storage texts and forwards them to the full storage overload.
     */
    @JvmStatic
    fun requestStorage(
        context: FragmentActivity, tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG, onGranted: () -> Unit,
    ) = requestStorage(
        context, "存储权限",
        "为了支持文件保存功能，我们需要访问您的存储空间。如果拒绝，相关功能将无法使用。",
        "存储权限：此功能需要存储空间访问权限，用于读取和管理媒体文件，包括照片、音乐和视频等。",
        tag, deniedMsg, onGranted,
    )

    @JvmStatic
    fun requestStorage(
        context: FragmentActivity,
        name: String = "存储权限",
        description: String = "为了支持文件保存功能，我们需要访问您的存储空间。如果拒绝，相关功能将无法使用。",
        requestTip: String = "存储权限：此功能需要存储空间访问权限，用于读取和管理媒体文件，包括照片、音乐和视频等。",
        tag: String = DEFAULT_TAG, deniedMsg: String = DEFAULT_DENIED_MSG,
        onGranted: () -> Unit,
    ) {
        // From API 33 onward this returns success without checking or requesting anything.
        // WRITE_EXTERNAL_STORAGE is only requested on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onGranted(); return
        }
        requestWithPreview(
            context,
            PermissionInfo(
                name = name,
                description = description,
                icon = R.drawable.perm_icon_store,
                permissions = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                requestTip = requestTip,
            ),
            tag = tag, deniedMsg = deniedMsg, onGranted = onGranted,
        )
    }

    // ── 麦克风 ──

    @JvmStatic
    fun requestMicrophone(
        context: Fragment, tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG,
        onGranted: () -> Unit, onDenied: () -> Unit = {},
    ) = requestMicrophone(context.requireActivity(), tag, deniedMsg, onGranted, onDenied)

    /**
     * The microphone overloads are the only shorthand entries that accept onDenied. It is passed
     * through to requestWithPreview, which calls it on cooldown, on dialog cancel and on a system
     * denial.
     */
    @JvmStatic
    fun requestMicrophone(
        context: FragmentActivity, tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG,
        onGranted: () -> Unit, onDenied: () -> Unit = {},
    ) = requestMicrophone(
        context, "麦克风权限",
        "用于校音采集声音，需要访问您的麦克风权限。如果拒绝，将无法使用校音功能。",
        "麦克风权限：此功能需要麦克风权限支持，用于采集声音并进行音高识别。",
        tag, deniedMsg, onGranted, onDenied,
    )

    /**
     * Forwards onDenied explicitly; without it the default no-op would be used and callers could
     * not react to a refusal.
     */
    @JvmStatic
    fun requestMicrophone(
        context: FragmentActivity,
        name: String = "麦克风权限",
        description: String = "用于校音采集声音，需要访问您的麦克风权限。如果拒绝，将无法使用校音功能。",
        requestTip: String = "麦克风权限：此功能需要麦克风权限支持，用于采集声音并进行音高识别。",
        tag: String = DEFAULT_TAG, deniedMsg: String = DEFAULT_DENIED_MSG,
        onGranted: () -> Unit, onDenied: () -> Unit = {},
    ) = requestWithPreview(
        context,
        PermissionInfo(
            name = name,
            description = description,
            icon = R.drawable.perm_icon_microphone,
            permissions = listOf(Manifest.permission.RECORD_AUDIO),
            requestTip = requestTip,
        ),
        tag = tag, deniedMsg = deniedMsg,
        onGranted = onGranted, onDenied = onDenied,
    )

    // ── 位置 ──

    @JvmStatic
    fun requestLocation(
        context: Fragment, tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG, onGranted: () -> Unit,
    ) = requestLocation(context.requireActivity(), tag, deniedMsg, onGranted)

    /**
     * Fills in the location texts and forwards them to the full location overload.
     */
    @JvmStatic
    fun requestLocation(
        context: FragmentActivity, tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG, onGranted: () -> Unit,
    ) = requestLocation(
        context, "定位权限",
        "为了支持位置相关功能，我们需要获取您的位置信息。如果拒绝，相关功能将无法使用。",
        "定位权限：此功能需要位置信息访问权限，用于获取您当前的地理位置。",
        tag, deniedMsg, onGranted,
    )

    /**
     * Both fine and coarse location go into one PermissionInfo. onGranted therefore needs both; a
     * user who grants only approximate location takes the denial path.
     */
    @JvmStatic
    fun requestLocation(
        context: FragmentActivity,
        name: String = "定位权限",
        description: String = "为了支持位置相关功能，我们需要获取您的位置信息。如果拒绝，相关功能将无法使用。",
        requestTip: String = "定位权限：此功能需要位置信息访问权限，用于获取您当前的地理位置。",
        tag: String = DEFAULT_TAG, deniedMsg: String = DEFAULT_DENIED_MSG,
        onGranted: () -> Unit,
    ) = requestWithPreview(
        context,
        PermissionInfo(
            name = name,
            description = description,
            icon = R.drawable.perm_icon_orientation,
            // Android 12+ ignores a precise-location request made without approximate location.
            permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            requestTip = requestTip,
        ),
        tag = tag, deniedMsg = deniedMsg, onGranted = onGranted,
    )

    // ── 外部存储管理 ──

    @JvmStatic
    fun requestStorageManager(
        context: FragmentActivity,
        name: String = "外部存储权限",
        description: String = "为了支持文件管理功能，我们需要访问您的外部存储空间。如果拒绝，相关功能将无法使用。",
        requestTip: String = "外部存储权限：此功能需要外部存储空间访问权限，用于手机文件的全面管理。",
        tag: String = DEFAULT_TAG, deniedMsg: String = DEFAULT_DENIED_MSG,
        onGranted: () -> Unit,
    ) {
        // Picks the permission to request and returns early when access already exists. On API 30+
        // the check is Environment.isExternalStorageManager(), because a normal self-permission
        // check does not reflect all-files access. Below 30 the check is the write-storage grant.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                onGranted(); return
            }
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        } else {
            if (ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                onGranted(); return
            }
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }

        // A single PermissionInfo holds whichever permission was chosen above. It is shared by the
        // API 30+ dialog path and the older preview path.
        val info = PermissionInfo(
            name = name,
            description = description,
            icon = R.drawable.perm_icon_store,
            permissions = listOf(permission),
            requestTip = requestTip,
        )

        // On API 30+ no PermissionConfig preview is shown. PermissionX drives the request, and
        // ManageExternalPreviewDialog is shown as its explain-reason dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Launched in the activity's lifecycleScope because isCooldownOver is a suspend
            // function. The work is dropped if the activity is destroyed first.
            context.lifecycleScope.launch {
                if (isCooldownOver(context, tag)) {
                    // Both dialogs are created before the request so the explain-reason callback
                    // and the result callback can refer to the same instances.
                    val preview = ManageExternalPreviewDialog(context, info)
                    val processing = PermissionTipMaskDialog(context, info)
                    PermissionX.init(context)
                        .permissions(info.permissions)
                        .onExplainRequestReason { scope, _ ->
                            processing.show()
                            // The mask dialog stays up while the reason dialog is visible.
                            // Dismissing the reason dialog also dismisses the mask, so no stale
                            // overlay remains whichever button the user picks.
                            scope.showRequestReasonDialog(preview)
                            preview.setOnDismissListener { processing.dismiss() }
                        }
                        .request { allGranted, grantedList, _ ->
                            if (allGranted) {
                                onGranted()
                                // Times are stored under each granted permission's name, not under
                                // tag. isCooldownOver only reads the tag key, so these writes do
                                // not change the cooldown for this tag.
                                grantedList.forEach { PermissionTimeStore.saveCurrentTime(context, it) }
                            } else {
                                // On refusal only the tag time and the toast are recorded. This
                                // path has no onDenied, so the caller gets no callback.
                                handleDenied(context, tag, deniedMsg)
                            }
                            // The mask is dismissed after either outcome, including after
                            // onGranted has run.
                            processing.dismiss()
                        }
                } else {
                    // Inside the cooldown the user sees the description in PermissionAfterDialog.
                    // Confirming that dialog opens the app's details settings page, where the
                    // permission can be granted by hand.
                    navigateToSettings(context, info.description)
                }
            }
        } else {
            // Below API 30 the write-storage request goes through the normal preview flow with the
            // same tag and message.
            requestWithPreview(context, info, tag = tag, deniedMsg = deniedMsg, onGranted = onGranted)
        }
    }

    // ── 核心 ──

    /**
     * 统一权限请求入口（串联弹窗 + 申请 + 频控）
     */
    @JvmStatic
    fun requestWithPreview(
        context: FragmentActivity, info: PermissionInfo,
        tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG, onGranted: () -> Unit,
    ) = requestWithPreview(context, info, tag, deniedMsg, canceledOnTouchOutside = false, onGranted)

    /**
     * Fragment form of the four-argument entry. It always uses non-cancelable-outside dialogs and
     * has no onDenied.
     */
    @JvmStatic
    fun requestWithPreview(
        context: Fragment, info: PermissionInfo,
        tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG, onGranted: () -> Unit,
    ) = requestWithPreview(context.requireActivity(), info, tag, deniedMsg, canceledOnTouchOutside = false, onGranted)

    /**
     * Core flow: fast-path grant, then cooldown, then preview, then system request. Every
     * non-granted outcome ends in onDenied, except after opening settings, where onDenied runs
     * right after the dialog is shown rather than after the user returns.
     */
    @JvmStatic
    fun requestWithPreview(
        context: FragmentActivity, info: PermissionInfo,
        tag: String = DEFAULT_TAG, deniedMsg: String = DEFAULT_DENIED_MSG,
        canceledOnTouchOutside: Boolean = false, onGranted: () -> Unit,
        onDenied: () -> Unit = {},
    ) {
        // The check is synchronous, so onGranted runs on the caller's stack before this method
        // returns. Later outcomes arrive asynchronously.
        if (allGranted(context, info.permissions)) {
            onGranted(); return
        }
        context.lifecycleScope.launch {
            // For example, after a denial recorded at time T, a new call at T + 300000 ms in a
            // release build gives 300000 > 600000, which is false. The call shows the settings
            // dialog and reports onDenied without showing the preview.
            if (!isCooldownOver(context, tag)) {
                navigateToSettings(context, info.description)
                onDenied(); return@launch
            }
            // confirmed is the user's choice in the preview dialog. Only a positive choice reaches
            // the system permission prompt.
            PermissionConfig.showPreviewDialog(context, info, canceledOnTouchOutside) { confirmed ->
                val processing = PermissionTipMaskDialog(context, info)
                if (confirmed) {
                    // The mask is shown only once the user confirms, and it covers the screen
                    // while the system prompt is up.
                    processing.show()
                    PermissionX.init(context)
                        .permissions(info.permissions)
                        .request { allGranted, grantedList, _ ->
                            if (allGranted) {
                                onGranted()
                                grantedList.forEach { PermissionTimeStore.saveCurrentTime(context, it) }
                            } else {
                                // A system denial records the tag time, which starts the cooldown
                                // for every later request sharing this tag.
                                handleDenied(context, tag, deniedMsg)
                                onDenied()
                            }
                            processing.dismiss()
                        }
                } else {
                    // Declining the preview counts as a denial too. It starts the same cooldown
                    // even though the system was never asked.
                    handleDenied(context, tag, deniedMsg)
                    onDenied()
                }
            }
        }
    }

    /**
     * 系统特殊权限专用入口（[requestWithPreview] 的 special 变体）
     */
    @JvmStatic
    fun requestSpecialWithPreview(
        context: FragmentActivity, info: PermissionInfo,
        tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG, onGranted: () -> Unit,
    ) {
        // Same fast path as requestWithPreview. Special permissions are then sent straight to
        // PermissionX with no PermissionConfig preview, and no onDenied exists here.
        if (allGranted(context, info.permissions)) {
            onGranted(); return
        }
        context.lifecycleScope.launch {
            if (isCooldownOver(context, tag)) {
                val preview = ManageExternalPreviewDialog(context, info)
                // apply { show() } puts the mask up before PermissionX runs, so it is visible even
                // when no explain-reason dialog is triggered. It is dismissed in the result
                // callback.
                val processing = PermissionTipMaskDialog(context, info).apply { show() }
                PermissionX.init(context)
                    .permissions(info.permissions)
                    .onExplainRequestReason { scope, _ ->
                        processing.show()
                        // Same pairing as in requestStorageManager: dismissing the reason dialog
                        // also removes the mask.
                        scope.showRequestReasonDialog(preview)
                        preview.setOnDismissListener { processing.dismiss() }
                    }
                    .request { allGranted, grantedList, _ ->
                        if (allGranted) {
                            onGranted()
                            grantedList.forEach { PermissionTimeStore.saveCurrentTime(context, it) }
                        } else {
                            handleDenied(context, tag, deniedMsg)
                        }
                        processing.dismiss()
                    }
            } else {
                // Cooldown still active, so the user is directed to the app settings page instead
                // of being asked again.
                navigateToSettings(context, info.description)
            }
        }
    }

    /**
     * 串行批量申请多个不同权限配置（Permission 级递归），
     * 逐个展示各自的预览弹窗，全部授权后回调 onGranted。
     */
    @JvmStatic
    fun requestMultiWithPreview(
        context: FragmentActivity,
        infoList: List<PermissionInfo>,
        tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG,
        canceledOnTouchOutside: Boolean = false,
        onGranted: () -> Unit,
    ) {
        // The permissions of all entries are flattened so that one check can skip the whole chain.
        // An empty infoList passes this check, because all on an empty list is true, so
        // infoList[0] is never read for it.
        val allPermissions = mutableListOf<String>()
        infoList.forEach { allPermissions.addAll(it.permissions) }
        if (allGranted(context, allPermissions)) {
            onGranted(); return
        }

        // index and nextCallback are captured by the lambda. lateinit lets the lambda pass itself
        // as the next step's onGranted, so each grant advances exactly one entry.
        var index = 0
        lateinit var nextCallback: () -> Unit
        nextCallback = {
            index++
            if (index < infoList.size) {
                // Entries that are already granted are passed through immediately by
                // requestWithPreview's own fast path. On a denial nextCallback is never called, so
                // later entries and the final onGranted are not reached.
                requestWithPreview(
                    context, infoList[index],
                    tag = tag, deniedMsg = deniedMsg, canceledOnTouchOutside = canceledOnTouchOutside,
                    onGranted = nextCallback,
                )
            } else {
                onGranted()
            }
        }

        // Starts the chain at entry 0. With three entries, the calls run on indices 0, 1 and 2,
        // and the third grant pushes index to 3, which fires onGranted.
        requestWithPreview(
            context, infoList[index],
            tag = tag, deniedMsg = deniedMsg, canceledOnTouchOutside = canceledOnTouchOutside,
            onGranted = nextCallback,
        )
    }

    // ── 便捷入口：权限名列表（自动查找元数据）──

    /**
     * 按权限名批量申请：通过 [findPermissionInfo] 匹配每个权限的描述信息，
     * 再逐个展示预览弹窗并申请，全部授权后回调 onGranted。
     */
    @JvmStatic
    fun requestMultiWithPreview(
        context: FragmentActivity,
        permissions: List<String>,
        tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG,
        onGranted: () -> Unit,
    ) {
        // Checked here as well as in the list overload, so already-granted permissions skip the
        // preset lookups.
        if (allGranted(context, permissions)) {
            onGranted()
            return
        }
        // Each permission name becomes its own PermissionInfo. Two names that share one preset
        // entry, such as both location permissions, are therefore asked in separate steps.
        val infoList = permissions.map { findPermissionInfo(it) }
        requestMultiWithPreview(context, infoList, tag, deniedMsg, onGranted = onGranted)
    }

    @JvmStatic
    fun requestMultiWithPreview(
        context: Fragment,
        permissions: List<String>,
        tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG,
        onGranted: () -> Unit,
    ) {
        // requireContext() and requireActivity() both throw if the fragment is detached. The check
        // runs before any dialog is created.
        if (allGranted(context.requireContext(), permissions)) {
            onGranted()
            return
        }
        val infoList = permissions.map { findPermissionInfo(it) }
        requestMultiWithPreview(
            context.requireActivity(),
            infoList, tag, deniedMsg, onGranted = onGranted,
        )
    }

    /**
     * Single-permission form of the same chain. It looks up the preset texts and runs one step.
     */
    @JvmStatic
    fun requestSingleWithPreview(
        context: FragmentActivity,
        permission: String,
        tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG,
        onGranted: () -> Unit,
    ) {
        if (allGranted(context, listOf(permission))) {
            onGranted()
            return
        }
        // An unknown permission still gets a generic PermissionInfo, so the chain always has
        // exactly one entry here.
        val infoList = listOf(findPermissionInfo(permission))
        requestMultiWithPreview(context, infoList, tag, deniedMsg, onGranted = onGranted)
    }

    /**
     * 重载入口，根据传入的权限列表查找权限信息并依次展示预览弹窗
     */
    @JvmStatic
    operator fun invoke(
        context: Fragment,
        permissions: List<String>,
        tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG,
        onGranted: () -> Unit,
    ) {
        // Same as the Fragment requestMultiWithPreview overload. It lets callers write
        // PermissionRequester(fragment, list) { ... }.
        if (allGranted(context.requireContext(), permissions)) {
            onGranted()
            return
        }
        val activity = context.requireActivity()
        val infoList = permissions.map { findPermissionInfo(it) }
        requestMultiWithPreview(activity, infoList, tag, deniedMsg, onGranted = onGranted)
    }

    /**
     * Delegates to the name-list overload, which repeats the granted check and the preset lookup.
     */
    @JvmStatic
    operator fun invoke(
        context: FragmentActivity,
        permissions: List<String>,
        tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG,
        onGranted: () -> Unit,
    ) = requestMultiWithPreview(context, permissions, tag, deniedMsg, onGranted)

    // ── 无权限列表重载：申请外部存储管理权限 ──

    @JvmStatic
    operator fun invoke(
        context: Fragment,
        tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG,
        onGranted: () -> Unit,
    ) {
        // With no permission list, the object call means all-files or write-storage access through
        // requestStorageManager, using its default texts.
        requestStorageManager(context.requireActivity(), tag = tag, deniedMsg = deniedMsg, onGranted = onGranted)
    }

    @JvmStatic
    operator fun invoke(
        context: FragmentActivity,
        tag: String = DEFAULT_TAG,
        deniedMsg: String = DEFAULT_DENIED_MSG,
        onGranted: () -> Unit,
    ) {
        // Activity form of the storage-manager shorthand.
        requestStorageManager(context, tag = tag, deniedMsg = deniedMsg, onGranted = onGranted)
    }

    // ── 内部工具 ──

    private const val DEFAULT_DENIED_MSG = "请先申请对应权限"

    /**
     * 根据权限名称匹配预置的权限描述信息，未匹配时返回通用描述
     */
    @JvmStatic
    fun findPermissionInfo(permission: String): PermissionInfo {
        // findLast means that when several presets list the same permission, the last one in
        // presetPermissions wins. Unmatched names get generic Chinese texts, icon 0 and no
        // requestTip.
        return PermissionConfig.presetPermissions.findLast { it.permissions.contains(permission) }
            ?: PermissionInfo(
                name = "权限申请",
                description = "该功能需要您授权后正常运行",
                icon = 0,
                permissions = listOf(permission),
            )
    }

    /**
     * Shared by every refusal path. Writing the time under tag is what isCooldownOver reads later.
     */
    private fun handleDenied(context: Context, tag: String, deniedMsg: String) {
        PermissionTimeStore.saveCurrentTime(context, tag)
        ToastUtils.showLong(deniedMsg)
        // Logged at error level on every denial, including when the user simply declines the
        // dialog.
        LogUtils.e("权限申请失败，请检查 AndroidManifest 是否正确声明了对应权限")
    }

    /**
     * onSettings lets a caller replace the jump to settings, but every call shown here passes
     * null, so confirming always opens the app details page.
     */
    private fun navigateToSettings(context: Context, msg: String, onSettings: (() -> Unit)? = null) {
        PermissionAfterDialog(context, msg).apply { show() }.setConfirmListener {
            if (onSettings != null) onSettings() else jumpToAppSettings(context)
        }
    }

    private fun jumpToAppSettings(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK allows this to start from a non-activity Context. The package URI
        // targets this app's own details screen.
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).apply { context.startActivity(this) }
    }

    /**
     * Returns true only when every listed permission is granted, and also for an empty list. It
     * does not handle MANAGE_EXTERNAL_STORAGE, which requestStorageManager checks separately.
     */
    private fun allGranted(context: Context, permissions: List<String>): Boolean =
        permissions.all {
            ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    // 距上次按 tag 记录的时间超过冷却时长（debug 5 秒，否则 10 分钟）才允许再次申请
    private suspend fun isCooldownOver(context: Context, tag: String): Boolean {
        // The key is the caller's tag, so separate tags keep separate cooldowns.
        val lastTime = PermissionTimeStore.getLastTime(context, tag)
        val now = System.currentTimeMillis()
        // Debug builds use a 5-second wait so the flow can be retried quickly, and release builds
        // use 10 minutes.
        val threshold = if (AppUtils.isAppDebug()) 5_000L else 600_000L
        // The comparison is strict. At exactly the threshold, for example 600000 ms after a
        // release-build denial, requests are still blocked.
        val result = now - lastTime > threshold
        LogUtils.d("上次拒绝时间: $lastTime", "当前时间: $now", "冷却时长: $threshold ms", "是否可申请: $result")
        return result
    }
}
