/*
 * A Runnable that rewrites views' transition names using a map. For each view in the list that has
 * a non-null transition name, it looks for a map entry whose value equals that name and sets the
 * view's transition name to that entry's key.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TransitionNameRestorer implements Runnable {

    /**
     * Each element is cast to View in run, so every element must be a View.
     */
    public final ArrayList names;
    public final Map inNames;

    public TransitionNameRestorer(TransitionHelper helper, ArrayList arraylist, Map map) {
        this.names = arraylist;
        this.inNames = map;
    }

    @Override
    public void run() {
        int i = 0;
        for (int j = names.size(); i < j; i++) {
            View view = (View) names.get(i);
            AtomicInteger counter = ViewSupport.idCounter;
            String s = view.getTransitionName();
            String ins = null;
            // Views with no transition name are skipped and keep their null name.
            if (s == null)
                continue;
            // Give the view the key whose mapped value is its current transition name, or null if none matches.
            Iterator iterator = inNames.entrySet().iterator();
            while (true) {
                // The first matching entry wins. If the entries run out first, ins stays null and
                // the view's name is cleared. For example, with the map {a -> x}, a view named x
                // becomes a, and a view named y becomes null.
                if (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (!s.equals(entry.getValue()))
                        continue;
                    ins = (String) entry.getKey();
                }
                view.setTransitionName(ins);
                break;
            }
        }
    }
}
