package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Container of Disposable instances whose add, remove and delete each report a boolean result.
 */
public interface DisposableContainer {

	boolean add(Disposable d);

	boolean remove(Disposable d);

	boolean delete(Disposable d);
}
