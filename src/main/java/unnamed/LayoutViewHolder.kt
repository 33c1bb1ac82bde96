package unnamed

/**
 * Keeps the binding and adapter position of one choose-position item.
 */
class LayoutViewHolder(override val binding: ChoosePositionBinding, override val position: Int): BindingViewHolder<ChoosePositionItem>(binding, position)
