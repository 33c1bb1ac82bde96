package unnamed

import kotlinx.coroutines.Job

/** The running collection that keeps the mixer's GFX sources in step with the active items. */
typealias GfxItemsSubscription = Job
