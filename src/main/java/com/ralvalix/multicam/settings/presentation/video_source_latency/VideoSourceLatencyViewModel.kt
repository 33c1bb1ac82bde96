/*
 * Holds the current latency setting for the settings screen. latencyConfig starts at MEDIUM, and
 * the init block subscribes to the observe use case and writes each emitted value into it. The
 * subscription is added to compositeDisposable.
 */
package com.ralvalix.multicam.settings.presentation.video_source_latency

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.rxkotlin.addTo
import unnamed.DisplayConfig
import unnamed.ObserveLatencyConfigUseCase
import unnamed.UpdateLatencyConfigUseCase
import unnamed.castAndSet
import unnamed.onIoToMain
import unnamed.subscribeSafe

class VideoSourceLatencyViewModel(
    observeLatencyConfigUseCase: ObserveLatencyConfigUseCase,
    val updateLatencyConfigUseCase: UpdateLatencyConfigUseCase
) : BaseViewModel() {

    /**
     * Exposed as read-only LiveData, and MEDIUM shows until the first value arrives.
     */
    val latencyConfig: LiveData<DisplayConfig> = MutableLiveData(DisplayConfig.MEDIUM)

    init {
        observeLatencyConfigUseCase.execute()
            .onIoToMain()
            .subscribeSafe {
                latencyConfig.castAndSet(it)
            }
            .addTo(compositeDisposable)
    }
}
