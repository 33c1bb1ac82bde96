/*
 * Binds the allowed-countries layout and turns a click on the done view into a confirmation. The
 * click reads the view model's country list and keeps the checked entries that have an id. It
 * publishes those ids and then dispatches the confirm action. Nothing is bound from data, and the
 * view model is used only when that click fires.
 */
package unnamed

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.ralvalix.ce.golive.presentation.facebook.FacebookAllowedCountriesViewModel
import com.ralvalix.multicam.R

/**
 * The allowed countries screen's binding (layout fragment_allowed_countries): the country list and
 * the toolbar's done button, which confirms the checked countries (an empty list: all) and goes back.
 */
class FragmentAllowedCountriesBinding private constructor(component: DataBindingComponent?, rootView: View, bindings: Array<Any?>) :
    ViewDataBinding(component, rootView, 0) {

    val rootLayout = bindings[0] as LinearLayout
    val doneTextView = bindings[1] as TextView
    val toolbar = bindings[2] as MaterialToolbar
    val listView = bindings[3] as RecyclerView

    /**
     * The JVM setter is renamed because a plain property setter would have the same signature as
     * the explicit setViewModel function below.
     */
    @set:JvmName("setMViewModel")
    var viewModel: FacebookAllowedCountriesViewModel? = null

    constructor(component: DataBindingComponent?, rootView: View) : this(
        component, rootView, ViewDataBinding.mapBindings(component, rootView, 4, null, viewsWithIds)
    )

    init {
        // Slots 0 and 1 are not in viewsWithIds, so they are the tagged views mapBindings found;
        // their tags are cleared once read.
        rootLayout.setTag(null)
        doneTextView.setTag(null)
        rootView.setTag(R.id.dataBinding, this)
        doneTextView.setOnClickListener {
            // The property is read once into a local, so the null check and the uses below see the
            // same view model; with none set, a click does nothing.
            val viewModel = viewModel
            if (viewModel != null) {
                // Example: entries (selected, "US"), (selected, "") and (not selected, "FR") give
                // ["US"], because a selected entry with an empty id is dropped too.
                val selected = viewModel.countries.valueOrThrow().filter { it.selected && it.itemId.isNotEmpty() }
                viewModel.confirmedCountries.castAndSetEvent(selected.map { it.itemId })
                viewModel.dispatch(ConfirmAction)
            }
        }
    }

    fun setViewModel(viewModel: FacebookAllowedCountriesViewModel?) {
        this.viewModel = viewModel
    }

    /**
     * Always false, so the view model can only be supplied through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.toolbar, 2)
            viewsWithIds.put(R.id.listView, 3)
        }
    }
}
