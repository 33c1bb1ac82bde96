/*
 * A suspending call that hands its scope argument to the owner's e method.
 */
package unnamed

class CollectLambda(val owner: q36) {

    suspend operator fun invoke(scope: v16) {
        owner.e(scope)
    }
}
