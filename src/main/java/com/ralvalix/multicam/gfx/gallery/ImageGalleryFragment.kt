package com.ralvalix.multicam.gfx.gallery

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.ralvalix.ce.common_ui.presentation.dialog.BaseDialogFragment
import com.ralvalix.multicam.R
import unnamed.BindingListAdapter
import unnamed.GalleryImageAdapter
import unnamed.GalleryImagesFragmentBinding
import unnamed.ThumbnailItem
import unnamed.observeNonNull

/**
 * The image picker of the graphics editors, shown over the editor (a dialog, so the editor keeps its
 * state): a grid of the device's pictures; a tap hands the picture's address back under
 * [REQUEST_KEY] ("imagePath") and closes the picker.
 */
class ImageGalleryFragment :
    BaseDialogFragment<ImageGalleryViewModel, GalleryImagesFragmentBinding>(ImageGalleryViewModel::class) {

    override val layoutResId: Int = R.layout.fragment_gallery_images

    override val titleResId: Int = R.string.photo_library_screen_title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = GalleryImageAdapter(object : BindingListAdapter.ItemHandlers<ThumbnailItem> {
            override val itemHandler: (ThumbnailItem) -> Unit = { item ->
                // Closed first: the editor answers the result by opening the next screen.
                findNavController().popBackStack()
                setFragmentResult(REQUEST_KEY, bundleOf("imagePath" to item.uri.toString()))
            }
        })
        binding.imageListView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.imageListView.adapter = adapter
        viewModel.images.observeNonNull(this) { adapter.setItems(it) }
    }

    companion object {
        val TAG: String = ImageGalleryFragment::class.java.name
        val REQUEST_KEY: String = TAG
    }
}
