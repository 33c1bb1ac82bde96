package com.ralvalix.ce.common_ui.presentation

import android.content.res.Configuration
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of every screen's view model. The screen's fragment forwards its lifecycle here; work that
 * lives as long as the view model goes into the two disposable sets, which are cleared with it.
 */
abstract class BaseViewModel : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    val disposables = CompositeDisposable()

    open fun onCreate() {
    }

    open fun onStart() {
    }

    open fun onResume() {
    }

    open fun onPause() {
    }

    open fun onStop() {
    }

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
