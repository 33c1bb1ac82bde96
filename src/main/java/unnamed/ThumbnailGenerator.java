/*
 * RxJava operations on destination records: a one-shot list load, a Resource-wrapped list stream,
 * and completables for insert, update and cache clearing.
 */
package unnamed;

import java.util.List;

public interface ThumbnailGenerator {

    io.reactivex.Single<List<VimeoDestination>> loadAll();
    io.reactivex.Completable clearCache();
    io.reactivex.Completable insert(VimeoDestination summary);
    io.reactivex.Completable updateDestination(VimeoDestination summary);
    io.reactivex.Observable<Resource<List<VimeoDestination>, SealedStateTypes>> getAll();
}
