/*
 * Metronome screen: a main-thread Handler keeps posting one beat task that beeps, counts and fades
 * the beat label, while the minus and plus buttons move the tempo by one within its range. start
 * resets the count and runs the first beat at once. stop removes any pending beat and resets the
 * label's fade. Pausing the screen stops the beat, and destroying it releases the tone generator.
 */
package com.lanrania.module_custom.ui.activity

import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import com.gyf.immersionbar.ImmersionBar
import com.lanrania.lib_base.activity.BaseActivity
import com.lanrania.module_custom.R
import com.lanrania.module_custom.databinding.ActivityMetronomeLayoutBinding

/**
 * 节拍器页面
 * 每拍一声短促提示音并闪烁拍数，速度 40~208 BPM，默认 80。
 */
class MetronomeActivity : BaseActivity<ActivityMetronomeLayoutBinding>() {

    private val handler = Handler(Looper.getMainLooper())
    private var toneGenerator: ToneGenerator? = null
    private var bpm = 80
    private var beatCount = 0
    private var running = false

    // Each beat schedules the next with the tempo of that moment, so a tempo change applies from
    // the next beat on.
    private val beatTask = object : Runnable {
        override fun run() {
            beatCount++
            toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP, 50)
            binding.tvBeat.text = beatCount.toString()
            binding.tvBeat.alpha = 1f
            binding.tvBeat.animate().alpha(0.5f).setDuration(200).start()
            // Interval in ms from the tempo: at 80 BPM it is 60000 / 80 = 750 ms, and at 208 BPM
            // integer division gives 288 ms.
            handler.postDelayed(this, 60000L / bpm)
        }
    }

    override fun createViewBinding(): ActivityMetronomeLayoutBinding {
        return ActivityMetronomeLayoutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .init()

        // Some devices refuse a ToneGenerator; the beat then stays visible only.
        toneGenerator = runCatching { ToneGenerator(AudioManager.STREAM_MUSIC, 80) }.getOrNull()
        binding.ivBack.setOnClickListener { finish() }
        binding.tvMinus.setOnClickListener { setBpm(bpm - 1) }
        binding.tvPlus.setOnClickListener { setBpm(bpm + 1) }
        binding.tvStartStop.setOnClickListener { if (running) stop() else start() }
        setBpm(bpm)
    }

    override fun initData() {}

    private fun setBpm(value: Int) {
        // Clamps, so repeated taps at a limit leave the value unchanged; for example 208 + 1 stays
        // 208.
        bpm = value.coerceIn(40, 208)
        binding.tvBpm.text = bpm.toString()
    }

    private fun start() {
        running = true
        // The count restarts from zero, so the first beat shows 1.
        beatCount = 0
        binding.tvStartStop.setText(R.string.metronome_stop)
        beatTask.run()
    }

    private fun stop() {
        running = false
        // Removing the queued beat is what ends the loop, since each run posts the next one.
        handler.removeCallbacks(beatTask)
        binding.tvStartStop.setText(R.string.metronome_start)
        binding.tvBeat.animate().cancel()
        binding.tvBeat.alpha = 0.5f
    }

    // Leaving the screen (back icon, system back) pauses it, which ends the beat.
    override fun onPause() {
        super.onPause()
        stop()
    }

    override fun onDestroy() {
        // Removes any queued beat before the generator is released and cleared.
        handler.removeCallbacks(beatTask)
        toneGenerator?.release()
        toneGenerator = null
        super.onDestroy()
    }
}
