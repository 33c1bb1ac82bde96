package unnamed

/**
 * Keeps the binding and the binding variable id of one choose-position item.
 */
class LayoutViewHolder(override val binding: ChoosePositionItemBinding, override val variableId: Int): BindingViewHolder<ChoosePositionItem>(binding, variableId)
