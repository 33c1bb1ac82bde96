package unnamed

/**
 * The rate-us rules the analytics reporter feeds after a stream ends (the table builds the
 * reporter with the EventBus single; RateUsUseCase names it rateUsHelper too).
 */
typealias RateUsHelper = EventBus
