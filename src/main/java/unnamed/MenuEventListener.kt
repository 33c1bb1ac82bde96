package unnamed

/** Receives the arc menu's events (the crop view's touch handler). */
interface MenuEventListener
