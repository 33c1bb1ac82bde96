/*
 * Loads the thumbnail list once, when the view model is created, and publishes it through a
 * LiveData that starts out as an empty list.
 */
package com.ralvalix.multicam.gfx.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralvalix.ce.common_ui.presentation.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.ImageLoadingTask
import unnamed.Resource
import unnamed.ThumbnailItem
import unnamed.castAndSet

/**
 * Lists the device's pictures for the gallery screen; a failed load leaves the list empty.
 */
class ImageGalleryViewModel(private val imageLoadingTask: ImageLoadingTask) : BaseViewModel() {

    val images: LiveData<List<ThumbnailItem>> = MutableLiveData(emptyList())

    init {
        viewModelScope.launch {
            // Runs in viewModelScope, so the load is cancelled if the view model is cleared before
            // it finishes.
            val result = imageLoadingTask()
            if (result is Resource.Success<*>) {
                @Suppress("UNCHECKED_CAST")
                images.castAndSet(result.data as List<ThumbnailItem>)
            }
        }
    }
}
