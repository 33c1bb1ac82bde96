/*
 * Shows a multi-choice list of countries loaded by the view model and lets the user toggle
 * entries. Row 0 acts as an "all" entry whose itemId is empty. Each tap is handled here: a new
 * list is computed from the current LiveData value and posted back, and the observer then passes
 * it to the adapter. When the view model's confirmedCountries event fires, the selection is sent
 * as a fragment result under the facebookDestinationRequest key, which is the key
 * FacebookDestinationFragment listens on.
 */
package com.ralvalix.ce.golive.presentation.facebook

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.BindingListAdapter
import unnamed.MultiChoiceAdapter as FacebookAllowedCountriesAdapter
import unnamed.FacebookAllowedCountriesFragmentArgs
import unnamed.FacebookAllowedCountryItem
import unnamed.FragmentAllowedCountriesBinding
import unnamed.castAndPost
import unnamed.observeEvent
import unnamed.observeNonNull
import unnamed.setupToolbar
import unnamed.valueOrThrow

class FacebookAllowedCountriesFragment :
    BaseFragment<FacebookAllowedCountriesViewModel,
        FragmentAllowedCountriesBinding>(FacebookAllowedCountriesViewModel::class) {

    private val navArgs: FacebookAllowedCountriesFragmentArgs by navArgs()

    override val layoutId = R.layout.fragment_allowed_countries

    /**
     * The countries passed in the navigation arguments become the view model's list of preselected
     * countries.
     */
    override val viewModel: FacebookAllowedCountriesViewModel by viewModel(clazz = viewModelClass) {
        parametersOf(navArgs.allowedCountries.toList())
    }

    private lateinit var adapter: FacebookAllowedCountriesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(titleRes = R.string.locations)
        binding.viewModel = viewModel
        adapter = FacebookAllowedCountriesAdapter(object : BindingListAdapter.ItemHandlers<FacebookAllowedCountryItem> {
            override val itemHandler: (FacebookAllowedCountryItem) -> Unit = ::handleItem
        })
        binding.listView.adapter = adapter
        viewModel.countries.observeNonNull(viewLifecycleOwner) {
            adapter.setItems(it)
        }
        viewModel.confirmedCountries.observeEvent(viewLifecycleOwner) {
            setFragmentResult(
                "facebookDestinationRequest",
                bundleOf("facebookAllowedCountries" to it)
            )
        }
    }

    private fun handleItem(item: FacebookAllowedCountryItem) {
        val countries = viewModel.countries.valueOrThrow()
        val updated = countries.toMutableList()
            .let { list ->
                val index = list.indexOf(item)
                when {
                    // Tapping the empty-id row while it is unselected selects that row alone and
                    // clears every other row. For example, [all off, A on, B on] becomes [all on,
                    // A off, B off].
                    item.itemId.isEmpty() && !item.selected -> {
                        countries.map {
                            it.copy(selected = it.itemId.isEmpty())
                        }.toMutableList()
                    }
                    // Tapping the empty-id row while it is already selected changes nothing, and
                    // the list is posted back unchanged.
                    item.itemId.isEmpty() && item.selected -> {
                        list
                    }
                    else -> list.apply {
                        // Any other row flips its own selection. Row 0 is then set to selected
                        // exactly when no row with a non-empty id is still selected. For example,
                        // tapping A in [all off, A on] gives [all on, A off].
                        this[index] = item.copy(selected = !item.selected)

                        val allSelectedItem = this[0]
                        var allUnselected = true
                        if (this.isNotEmpty()) {
                            allUnselected = !this.any { it.itemId.isNotEmpty() && it.selected }
                        }
                        this[0] = allSelectedItem.copy(selected = allUnselected)
                    }
                }
            }
        viewModel.countries.castAndPost(updated)
    }
}
