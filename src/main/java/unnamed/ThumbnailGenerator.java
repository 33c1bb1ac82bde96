package unnamed;

import java.util.List;

public interface ThumbnailGenerator {

    io.reactivex.Single<List<VimeoDestination>> loadAll();
    io.reactivex.Completable sync();
    io.reactivex.Completable clearCache();
    io.reactivex.Completable insert(VimeoDestination summary);
    io.reactivex.Completable delete(VimeoDestination summary);
    io.reactivex.Observable<Resource<List<VimeoDestination>, SealedStateTypes>> getAll();
}
