/*
 * Binds ListItem2 rows with the multi-choice item binding, passing 7 to BindingViewHolder.
 */
package unnamed

class BindingViewHolder3 internal constructor(override val binding: ListItemMultiChoiceBinding) :
    BindingViewHolder<ListItem2>(binding, 7)
