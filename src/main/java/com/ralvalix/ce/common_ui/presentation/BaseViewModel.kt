package com.ralvalix.ce.common_ui.presentation

import android.content.res.Configuration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import unnamed.ProductionMessage
import unnamed.ResultWrapper
import unnamed.castAndSetEvent

/**
 * Base of every screen's view model. It observes its screen's lifecycle (the screen adds it as an
 * observer); work that lives as long as the view model goes into the two disposable sets, which
 * are cleared with it.
 */
@Suppress("DEPRECATION")
open class BaseViewModel : ViewModel(), LifecycleObserver {

    val compositeDisposable = CompositeDisposable()

    val disposables = CompositeDisposable()

    /**
     * Coordinator messages (navigation and production commands) for the host activity to route.
     */
    val coordinatorEvents: LiveData<ResultWrapper<ProductionMessage>> = MutableLiveData()

    fun dispatch(message: ProductionMessage) = coordinatorEvents.castAndSetEvent(message)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
    }

    open fun onConfigurationChanged(config: Configuration) {
    }

    override fun onCleared() {
        compositeDisposable.clear()
        disposables.clear()
        super.onCleared()
    }
}
