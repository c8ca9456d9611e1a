/*
 * Exercises PermissionRequester on a set-up MainActivity, with the system's answers supplied by
 * TestSupport.answerPermission. A request shows a preview dialog, and confirming it shows a tip
 * mask while the system request runs. The tests check several paths: a grant, a denial followed by
 * a request within the cooldown, chained requests, location asking for approximate access with
 * precise, the all-files settings flow, and the lookup of preset permission info.
 */
package com.lanrania.permission

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.lanrania.module_host.MainActivity
import com.lanrania.permission.data.PermissionTimeStore
import com.lanrania.test.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PermissionRequesterTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun latestDialog(): Dialog {
        // Idles first so that any dialog posted to the main looper has been shown before the
        // latest one is read.
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog()
    }

    /** Confirms the preview dialog now showing and returns the name it showed. */
    private fun confirmPreview(): String {
        val preview = latestDialog()
        assertTrue(preview.isShowing)
        val name = preview.findViewById<TextView>(R.id.permTvName).text.toString()
        preview.findViewById<View>(R.id.permBtnConfirm).performClick()
        ShadowLooper.idleMainLooper()
        return name
    }

    /**
     * alongWith lists extra permissions answered in the same system request, such as approximate
     * location alongside precise.
     */
    private fun answer(permission: String, grant: Boolean, vararg alongWith: String) =
        TestSupport.answerPermission(activity, permission, grant, *alongWith)

    @Test
    fun grantThroughThePreviewRunsOnGrantedAndRecordsTheTime() {
        var granted = 0
        PermissionRequester.requestMicrophone(activity, tag = "mic", onGranted = { granted++ })
        assertEquals("麦克风权限", confirmPreview())
        val mask = latestDialog()
        assertTrue(mask is PermissionTipMaskDialog && mask.isShowing)
        answer(Manifest.permission.RECORD_AUDIO, grant = true)
        assertFalse(mask.isShowing)
        assertEquals(1, granted)
        // A grant records the time under the permission's own name, while the tag's key stays at
        // 0.
        assertTrue(PermissionTimeStore.getLastTime(activity, Manifest.permission.RECORD_AUDIO) > 0)
        assertEquals(0L, PermissionTimeStore.getLastTime(activity, "mic"))
    }

    @Test
    fun denialThenARequestInsideTheCooldownOffersTheSettingsPage() {
        var denied = 0
        PermissionRequester.requestMicrophone(activity, tag = "mic", deniedMsg = "没有麦克风权限",
            onGranted = { error("not granted") }, onDenied = { denied++ })
        confirmPreview()
        answer(Manifest.permission.RECORD_AUDIO, grant = false)
        assertEquals(1, denied)
        assertEquals("没有麦克风权限", TestSupport.latestToast())
        // A denial records the time under the tag, and this time later starts the cooldown check.
        assertTrue(PermissionTimeStore.getLastTime(activity, "mic") > 0)

        PermissionRequester.requestMicrophone(activity, tag = "mic",
            onGranted = { error("not granted") }, onDenied = { denied++ })
        // Within the cooldown, the request shows the after-dialog straight away, with no preview
        // and no system request.
        val after = latestDialog()
        assertTrue(after is PermissionAfterDialog)
        // peekNextStartedActivityForResult reads the queue without removing anything.
        assertNull("no second system request", shadowOf(activity).peekNextStartedActivityForResult())
        // onDenied has already run before any button is tapped.
        assertEquals(2, denied)
        after.findViewById<View>(R.id.permBtnConfirm).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
    }

    @Test
    fun aChainRunsOnGrantedOnceAllAreGrantedAndStopsAtADenial() {
        var granted = 0
        PermissionRequester.requestMultiWithPreview(activity,
            listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), tag = "chain") { granted++ }
        assertEquals("麦克风权限", confirmPreview())
        answer(Manifest.permission.RECORD_AUDIO, grant = true)
        // onGranted waits until every permission in the chain has been granted.
        assertEquals(0, granted)
        assertEquals("相机权限", confirmPreview())
        answer(Manifest.permission.CAMERA, grant = true)
        assertEquals(1, granted)

        PermissionRequester.requestMultiWithPreview(activity,
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES), tag = "chain2") { granted++ }
        assertEquals("定位权限", confirmPreview())
        answer(Manifest.permission.ACCESS_FINE_LOCATION, false, Manifest.permission.ACCESS_COARSE_LOCATION)
        // After the location denial, the dialog on top still names location, so the chain never
        // reached the images permission.
        assertEquals("定位权限", latestDialog().findViewById<TextView>(R.id.permTvName).text.toString())
        assertNull("no further system request", shadowOf(activity).nextStartedActivityForResult)
        assertEquals(1, granted)
    }

    @Test
    fun locationAsksForApproximateAlongWithPrecise() {
        var granted = 0
        PermissionRequester.requestLocation(activity, tag = "where") { granted++ }
        assertEquals("定位权限", confirmPreview())
        answer(Manifest.permission.ACCESS_FINE_LOCATION, true, Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals(1, granted)
    }

    @Test
    fun specialAccessGoesThroughTheManageExternalReasonDialogToItsSettingsPage() {
        // The external directory and the MODE_IGNORED app-op leave all-files access ungranted,
        // which sends the request to the reason dialog.
        ShadowEnvironment.addExternalDir("external")
        shadowOf(activity.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            activity.applicationInfo.uid, activity.packageName, AppOpsManager.MODE_IGNORED)
        PermissionRequester.requestStorageManager(activity, tag = "files") { error("not granted") }
        val reason = latestDialog()
        assertTrue(reason is ManageExternalPreviewDialog && reason.isShowing)
        assertEquals("外部存储权限", reason.findViewById<TextView>(R.id.permTvName).text.toString())
        reason.findViewById<View>(R.id.permBtnConfirm).performClick()
        ShadowLooper.idleMainLooper()
        // Confirming the reason starts the all-files settings page for a result, and that request
        // is passed back below.
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, settings.action)
        // Back from the settings page without access: the reason again, and its cancel is a denial.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        latestDialog().findViewById<View>(R.id.permBtnCancel).performClick()
        ShadowLooper.idleMainLooper()
        // Cancelling the reason dialog is recorded as a denial under the tag "files".
        assertTrue(PermissionTimeStore.getLastTime(activity, "files") > 0)
    }

    @Test
    fun findPermissionInfoUsesThePresetElseTheGenericInfo() {
        val camera = PermissionRequester.findPermissionInfo(Manifest.permission.CAMERA)
        assertEquals("相机权限", camera.name)
        assertEquals(R.drawable.perm_icon_camera, camera.icon)
        // BODY_SENSORS has no preset, so it gets the generic name and icon 0, with only itself in
        // the permission list.
        val other = PermissionRequester.findPermissionInfo(Manifest.permission.BODY_SENSORS)
        assertEquals("权限申请", other.name)
        assertEquals(listOf(Manifest.permission.BODY_SENSORS), other.permissions)
        assertEquals(0, other.icon)
    }
}
