package com.brivirel.gm.sleep.impl.service

import android.Manifest
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.PowerManager
import com.brivirel.gm.util.PermissionUtil
import com.brivirel.gm.util.log.L
import com.brivirel.goodmornings.R

/**
 * Keeps the app running by looping an inaudible sound while holding a partial wake lock.
 * The player is only used when the RECORD_AUDIO permission is not granted.
 */
internal class AntiKiller(private val context: Context) : MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener {

    private var player: MediaPlayer? = null
    private var started = false

    /**
     * Starts anti killer.
     */
    fun start() {
        // Repeated calls are ignored while running, so at most one player is created per
        // start/stop cycle.
        if (started) {
            return
        }
        L.d("AntiKiller : start")

        // With RECORD_AUDIO granted nothing plays and started stays false, so a later stop()
        // returns at once.
        if (!PermissionUtil.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
            started = true
            L.d("AntiKiller mode : PLAYER")
            startPlayer()
        }
    }

    /**
     * Stops anti killer immediately.
     */
    fun stop() {
        if (!started) {
            return
        }
        L.d("AntiKiller : stop")
        started = false
        releasePlayer()
    }

    /**
     * Prepares a muted, looping player for the bundled sound; playback starts once it is prepared.
     */
    private fun startPlayer() {
        try {
            val afd: AssetFileDescriptor = context.resources.openRawResourceFd(R.raw.hack)
            val player = MediaPlayer()
            player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            player.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player.setVolume(0f, 0f)
            player.isLooping = true
            // The player holds the partial wake lock only while playing, keeping the CPU awake
            // with the screen off.
            player.setWakeMode(context.applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
            player.setOnPreparedListener(this)
            player.setOnErrorListener(this)
            player.prepareAsync()
            this.player = player
            // Closed only after setDataSource has taken the descriptor's offset and length.
            afd.close()
        } catch (e: Exception) {
            L.e(e, e.message)
        }
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        L.e("AntiKiller (PLAYER) : error")
        // Returning true marks the error handled, so no completion callback follows.
        return true
    }

    override fun onPrepared(mp: MediaPlayer) {
        // A stop() during pending preparation leaves started false, so the prepared player is
        // released instead of played.
        if (started) {
            mp.start()
        } else {
            mp.release()
        }
    }
}
