/*
 * Holds the scene list state for the scenes screen. It feeds sceneList from an Rx observable on
 * the main thread and sceneListFlow from a coroutine stream of mevo inputs. Both start empty and
 * are filled by subscriptions started in init, which stay bound to compositeDisposable and
 * viewModelScope.
 */
package com.ralvalix.ce.ui.production.scenes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.MevoInput
import unnamed.MevoSceneDependencies
import unnamed.MulticamServiceHolder
import unnamed.ObserveMevoInputsUseCase
import unnamed.SceneItem
import unnamed.ServiceControllerHolder
import unnamed.SmallScenesDependencies
import unnamed.TransitionMixerHolder
import unnamed.castAndSet
import unnamed.dataOrNull
import unnamed.onIoToMain
import unnamed.subscribeSafe

class ScenesListViewModel(observeSceneListUseCase: SmallScenesDependencies,
                          observeMevoInputsUseCase: ObserveMevoInputsUseCase,
                          val removeSceneFromUiUseCase: MevoSceneDependencies,
                          val switchSceneUseCase: TransitionMixerHolder,
                          val pauseAutoDirectorUseCase: ServiceControllerHolder,
                          private val resumeAutoDirectorUseCase: MulticamServiceHolder,
): BaseViewModel() {

    /**
     * It is exposed as read-only LiveData, but castAndSet writes to it. Starting with an empty
     * list means observers receive an empty list before the first emission.
     */
    val sceneList: LiveData<List<SceneItem>> = MutableLiveData(emptyList())
    /**
     * Written only here and exposed read-only through sceneListFlow.
     */
    private val sceneListState: MutableStateFlow<List<MevoInput>> = MutableStateFlow(emptyList())
    val sceneListFlow: StateFlow<List<MevoInput>> = sceneListState

    init {

        observeSceneListUseCase()
            .onIoToMain()
            .subscribeSafe(sceneList::castAndSet)
            .addTo(compositeDisposable)

        // A result with no data leaves the previous list in place instead of clearing it.
        viewModelScope.launch {
            observeMevoInputsUseCase(Unit).collect { result ->
                result.dataOrNull()?.let { sceneListState.value = it }
            }
        }
    }

    /**
     * Fire and forget: the result is ignored, and the subscription is disposed together with the
     * others.
     */
    fun resumeAutoDirector() {
        resumeAutoDirectorUseCase.action().subscribeSafe().addTo(compositeDisposable)
    }
}
