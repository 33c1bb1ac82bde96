/*
 * Another name for the ConstraintSet class of the constraint layout library.
 */
package unnamed

typealias ConstraintSetHelper = androidx.constraintlayout.widget.ConstraintSet
