/*
 * Connects gfx list items to their fragment. Tapping an item toggles its scene selection through
 * the view model. The bind action opens a dropdown popup under the given view, giving its edit,
 * link-scene and remove entries each a GfxPopupActionListener with codes 0, 1 and 2.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.ralvalix.ce.ui.production.gfx.GfxListFragment
import com.ralvalix.multicam.R

class GfxListFragmentCallbacks(val fragment: GfxListFragment) : GfxListAdapter.GfxItemListener {
    /**
     * Each read builds a new lambda. It passes the negation of the item's current active flag.
     */
    override val itemHandler: (GfxListItemUi) -> Unit
        get() = { gfx ->
            fragment.viewModel.selectScene(gfx.gfxItem.id, !gfx.active)
        }

    /**
     * Each call of the returned action inflates a new popup.
     */
    override fun getBindAction(): (GfxListItemUi, View) -> Unit {
        return { item, view ->
            val popup = PopupWindow(fragment.requireContext())
            popup.contentView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.popup_gfx_settings, null)
            popup.setBackgroundDrawable(null)

            popup.contentView!!.run {
                // The !! operator throws if the inflated layout lacks any of these ids.
                findViewById<View>(R.id.edit)!!.setOnClickListener(GfxPopupActionListener(0, fragment, item, popup))
                findViewById<View>(R.id.linkScene)!!.setOnClickListener(GfxPopupActionListener(1, fragment, item, popup))
                findViewById<View>(R.id.remove)!!.setOnClickListener(GfxPopupActionListener(2, fragment, item, popup))
            }

            popup.isOutsideTouchable = true
            popup.elevation = fragment.getDimen(R.dimen.popup_elevation)

            popup.showAsDropDown(view)
        }
    }
}
