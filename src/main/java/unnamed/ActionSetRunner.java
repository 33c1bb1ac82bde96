/*
 * Releases a whole set of items in one run: each element of the set passed in is cast to
 * Releasable and has release called on it, in the set's iteration order.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public class ActionSetRunner implements RunAction {

    public final Set actions;

    public ActionSetRunner(ReleaseScope.Handle handle, Set set) {
        this.actions = set;
    }

    @Override
    public void run() {
        Iterator iterator = actions.iterator();
        while (iterator.hasNext()) {
            ((Releasable) iterator.next()).release();
        }
    }
}
