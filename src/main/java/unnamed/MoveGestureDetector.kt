package unnamed

/** Holds the controller that one-finger and two-finger moves on the crop view are reported to. */
class MoveGestureDetector(val listener: CropGestureController?)
