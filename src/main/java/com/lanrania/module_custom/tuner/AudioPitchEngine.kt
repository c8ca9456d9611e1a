/*
 * Captures mono 16-bit mic audio at 44.1 kHz on its own handler thread, passes each chunk to
 * PitchDetector, smooths the result and reports it through onPitchHz. start builds the recorder
 * and thread, then posts a runnable that reads, detects, updates smoothedHz and silentFrames,
 * reports, and reposts itself with a 60 ms delay. stop clears running, tears down the thread,
 * releases the recorder, resets the smoothing state and reports null last.
 */
package com.lanrania.module_custom.tuner

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import kotlin.math.max

/**
 * Lightweight mic monitoring + pitch detection for the pipa tuner.
 */
class AudioPitchEngine(
    private val onPitchHz: (hz: Double?) -> Unit,
) {
    private val sampleRate = 44_100
    private val channelConfig = AudioFormat.CHANNEL_IN_MONO
    private val audioFormat = AudioFormat.ENCODING_PCM_16BIT

    private var audioRecord: AudioRecord? = null
    private var worker: HandlerThread? = null
    private var handler: Handler? = null
    @Volatile private var running = false

    // Smoothing (simple exponential moving average)
    private var smoothedHz: Double? = null
    private var silentFrames = 0

    fun start(): Boolean {
        if (running) return true

        val minBuf = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        if (minBuf == AudioRecord.ERROR || minBuf == AudioRecord.ERROR_BAD_VALUE) return false
        // Twice the minimum, but never below 8192 bytes, which is 4096 16-bit samples and matches
        // the read chunk.
        val bufferSizeBytes = max(minBuf * 2, 4096 * 2)

        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            sampleRate,
            channelConfig,
            audioFormat,
            bufferSizeBytes,
        )

        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            return false
        }

        audioRecord = record
        val t = HandlerThread("AudioPitchEngine").also { it.start() }
        worker = t
        handler = Handler(t.looper)

        running = true
        smoothedHz = null
        silentFrames = 0

        record.startRecording()

        handler?.post(
            object : Runnable {
                private val buf = ShortArray(4096)
                override fun run() {
                    if (!running) return
                    val r = record.read(buf, 0, buf.size)
                    if (r > 0) {
                        val frame = buf.copyOf(r)
                        val rawHz = PitchDetector.detectHz(frame, sampleRate)

                        // Silence: allow a few frames to “age out” instead of flickering.
                        if (rawHz == null) {
                            silentFrames += 1
                            // From the 4th silent frame on, each silent frame scales the value by
                            // 0.85 and drops it to null below 70 Hz, e.g. 100 becomes 85, then
                            // 72.25, then null; the 12th clears it outright.
                            if (silentFrames >= 4) {
                                // decay toward null
                                smoothedHz = smoothedHz?.let { (it * 0.85).takeIf { h -> h >= 70.0 } }
                                if (silentFrames >= 12) smoothedHz = null
                            }
                        } else {
                            silentFrames = 0
                            smoothedHz = smooth(smoothedHz, rawHz)
                        }

                        // A read that stop interrupted reports nothing after stop's null.
                        if (running) onPitchHz(smoothedHz)
                    }
                    // Reposts even after a zero or error read, so polling goes on until stop
                    // removes the callbacks.
                    handler?.postDelayed(this, 60L)
                }
            },
        )
        return true
    }

    fun stop() {
        running = false
        // Removing queued callbacks stops the loop from reposting, and running covers a run
        // already in progress.
        handler?.removeCallbacksAndMessages(null)
        worker?.quitSafely()
        // A read in progress finishes before the recorder below is released.
        worker?.join()
        worker = null
        handler = null

        audioRecord?.let {
            try {
                // An IllegalStateException from stop is swallowed so release still runs.
                it.stop()
            } catch (_: IllegalStateException) {
                // ignore
            }
            it.release()
        }
        audioRecord = null

        smoothedHz = null
        silentFrames = 0
        onPitchHz(null)
    }

    /**
     * Weights 0.82 and 0.18 sum to 1, e.g. prev 100 and next 110 give 82 + 19.8 = 101.8.
     */
    private fun smooth(prev: Double?, next: Double?): Double? {
        // No new reading: let the previous value fade
        if (next == null) return prev?.let { it * 0.92 }
        if (prev == null) return next
        val alpha = 0.18 // lower = smoother
        return prev * 0.82 + next * alpha
    }
}
