package com.lanrania.test

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.lanrania.module_host.MainActivity
import com.rz.lib_user.UserInfoManger
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.sin

/** Shared test helpers: the VIP switch (tests only), permissions, generated tones, toasts and screen text. */
object TestSupport {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The sign-in stand-in has no setter: only tests make a user paid, by reflection. */
    fun setVip(vip: Boolean) {
        UserInfoManger::class.java.getDeclaredField("vip").apply { isAccessible = true }.set(null, vip)
    }

    fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    /** The bottom bar's title views, in tab order. */
    fun tabs(main: MainActivity): List<View> {
        val row = (main.binding.magicIndicator.navigator as ViewGroup).getChildAt(0) as ViewGroup
        return (0 until row.childCount).map { row.getChildAt(it) }
    }

    /**
     * Answers the pending system request for [permission] (and the ones asked [alongWith] it) the
     * way the system does, through the activity's result dispatch (which also ends Android's
     * one-request-at-a-time lock).
     */
    fun answerPermission(activity: Activity, permission: String, grant: Boolean, vararg alongWith: String) {
        val shadow = shadowOf(activity)
        val asked = arrayOf(permission, *alongWith)
        check(shadow.lastRequestedPermission.requestedPermissions.toList() == asked.toList())
        if (grant) grant(*asked)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { result }))
        ShadowLooper.idleMainLooper()
    }

    /** Feeds AudioRecord a continuous sine of [hz] (or silence when null) at 44.1 kHz; returns that source. */
    fun playTone(hz: Double?): ShadowAudioRecord.AudioRecordSource {
        var phase = 0L
        return object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                for (i in 0 until size) {
                    data[offset + i] = if (hz == null) 0 else (12000 * sin(2 * PI * hz * phase / 44_100.0)).toInt().toShort()
                    phase++
                }
                return size
            }
        }.also { ShadowAudioRecord.setSource(it) }
    }

    /** Advances the clock in engine-frame steps, letting the pitch thread and the main thread run. */
    fun runFrames(frames: Int) = repeat(frames) {
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS)
        ShadowLooper.getAllLoopers().filter { it != Looper.getMainLooper() }.forEach { shadowOf(it).idle() }
        ShadowLooper.idleMainLooper()
    }

    /** utilcodex shows toasts in a custom view, so the text is read from the TextView inside it. */
    fun latestToast(): String? {
        ShadowLooper.idleMainLooper()
        val view = ShadowToast.getLatestToast()?.view ?: return null
        return visibleTexts(view).firstOrNull()
    }

    fun visibleTexts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) } else emptyList()
        return own + children
    }
}
