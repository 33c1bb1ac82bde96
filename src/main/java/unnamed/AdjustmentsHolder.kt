package unnamed

/**
 * Holds the adjustments repository for whoever receives this holder.
 */
class AdjustmentsHolder(val mevoAdjustmentsRepository: AdjustmentsRepository) {
}
