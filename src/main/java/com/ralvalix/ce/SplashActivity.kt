/*
 * Plays a bundled intro video on a TextureView while firmware data loads, then moves on to
 * MainActivity. onResume builds a new MediaPlayer and starts async preparation. The Surface may
 * exist already or arrive later through onSurfaceTextureAvailable, and either path attaches it to
 * the player; onPrepared then starts playback. When the video completes, a value goes into the
 * view model's videoEnded subject, which is zipped with a local firmware load, and the pair is
 * handed to SplashViewModelObserver. A separate chain fetches the remote latest firmware. onPause
 * detaches listeners, tears the player down and clears the view model's subscriptions, so all of
 * this is rebuilt on the next resume.
 */
package com.ralvalix.ce

import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import com.ralvalix.ce.ui.main.MainActivity
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import unnamed.AcSplashBinding
import unnamed.AlwaysTrueCombiner
import unnamed.BaseBindingActivity
import unnamed.CacheOfLatestFw
import unnamed.CacheOfLocalFirmware
import unnamed.ErrorToEmptyJson
import unnamed.FirmwareJsonLoader
import unnamed.FirmwareUrlMapper2
import unnamed.JsonObjectMapper
import unnamed.LatestFwConsumer
import unnamed.LatestFwFetcher
import unnamed.LatestFwMapper
import unnamed.ThrowableLoggerReference
import unnamed.SingleFromCallable
import unnamed.SplashViewModelObserver
import io.reactivex.schedulers.Schedulers
import unnamed.observeActionEvent
import unnamed.setFullscreen

class SplashActivity :
    BaseBindingActivity<SplashViewModel, AcSplashBinding>(SplashViewModel::class),
    TextureView.SurfaceTextureListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnVideoSizeChangedListener,
    MediaPlayer.OnCompletionListener {
    override val bindingFactory: (layoutInflater: LayoutInflater) -> AcSplashBinding
        get() = AcSplashBinding::inflate

    private var surface: Surface? = null
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Supplies one of the two inputs the zip in onResume waits for; without it the zip never
     * emits.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        viewModel.videoEnded.onNext(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setFullscreen()
        super.onCreate(savedInstanceState)
        binding!!.textureView.surfaceTextureListener = this

        // Finishing after starting MainActivity takes the splash screen off the back stack.
        viewModel.navigation.observeActionEvent(this) {
            startActivity(Intent(baseContext, MainActivity::class.java))
            finish()
        }
    }

    override fun onDestroy() {
        binding!!.textureView.surfaceTextureListener = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Listeners go first so that no prepared, size or completion callback reaches this
        // activity while the player is torn down.
        mediaPlayer?.let {
            it.setOnPreparedListener(null)
            it.setOnVideoSizeChangedListener(null)
            it.setOnCompletionListener(null)
        }

        // Each teardown step has its own try, so a null player or a call the player rejects in its
        // current state only prints a trace and the later steps still run.
        try {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            mediaPlayer!!.setSurface(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            mediaPlayer!!.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            mediaPlayer!!.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // With the player null, onSurfaceTextureAvailable's safe call does nothing until onResume
        // creates a new one.
        mediaPlayer = null
        // clear() disposes the zip subscription but keeps the container usable, so onResume can
        // add a fresh one.
        viewModel.compositeDisposable.clear()
    }

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        try {
            mediaPlayer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // A new player on every resume, because onPause released the last one; surface is still
        // null here if the texture is not yet available.
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setSurface(surface)
        mediaPlayer?.setOnPreparedListener(this)
        mediaPlayer?.setOnVideoSizeChangedListener(this)
        mediaPlayer?.setOnCompletionListener(this)

        // A failure to open the asset or set the source is only printed, and prepareAsync below
        // then fails in its own try.
        runCatching {
            val afd = resources.assets.openFd("video/welcome.mp4")
            mediaPlayer!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        }.onFailure(Throwable::printStackTrace)

        try {
            mediaPlayer!!.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        with(viewModel) {
            val localLatestFwDataSource = fetchLocalLatestFwUseCase.localLatestFwDataSource
            // onErrorReturn sits after CacheOfLocalFirmware. A failed load therefore skips that
            // cache but still emits a value, so the zip below still gets its second input.
            val localLatestFw = SingleFromCallable(FirmwareJsonLoader(localLatestFwDataSource))
                .map(JsonObjectMapper)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(CacheOfLocalFirmware(localLatestFwDataSource))
                .onErrorReturn(ErrorToEmptyJson)
                .map(LatestFwMapper)
                .doOnSuccess(CacheOfLatestFw(fetchLocalLatestFwUseCase))

            // Waits for both the end of the intro video and the local latest firmware
            Observable
                .zip(videoEnded, localLatestFw.toObservable(), AlwaysTrueCombiner)
                .subscribe(SplashViewModelObserver(this), Timber::e)
                .addTo(compositeDisposable)

            // Runs separately from the zip: its success value is ignored and errors go to
            // ThrowableLoggerReference.
            val getLatestFwCdnUrlUseCase = fetchRemoteLatestFwUseCase.getLatestFwCdnUrlUseCase
            getLatestFwCdnUrlUseCase.getDevSettingsUseCase.getSettings()
                .map(FirmwareUrlMapper2(getLatestFwCdnUrlUseCase))
                .flatMap(LatestFwFetcher(fetchRemoteLatestFwUseCase))
                .doOnSuccess(LatestFwConsumer(fetchRemoteLatestFwUseCase))
                .subscribe({ }, ThrowableLoggerReference)

        }
    }

    /**
     * Covers the case where the texture becomes ready after onResume has created the player.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        this.surface = Surface(surface)
        try {
            mediaPlayer?.setSurface(this.surface)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself; the view stays hidden
     * until a new video size arrives.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        binding!!.textureView.visibility = View.INVISIBLE
        this.surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }


    /**
     * The view is shown only once the player reports video dimensions, pairing with the hide in
     * onSurfaceTextureDestroyed.
     */
    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
        binding!!.textureView.visibility = View.VISIBLE
    }

    /**
     * Fullscreen is applied again every time the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            setFullscreen()
        }
    }
}
