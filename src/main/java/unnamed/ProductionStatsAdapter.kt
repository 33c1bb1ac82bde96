package unnamed

import com.ralvalix.multicam.R

/** The production screen's stats list: one list_item_go_live_stats row per stat. */
class ProductionStatsAdapter : BindingListAdapter<GoLiveStats>() {

    override fun getItemViewType(position: Int): Int = R.layout.list_item_go_live_stats

    // data binding variable id of the stats item (GoLiveStatsBinding)
    override val variableId: Int = 17
}
