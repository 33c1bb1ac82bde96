package unnamed;

import java.util.List;

public interface ThumbnailGenerator {

    io.reactivex.Single<List<VideoSummary>> loadAll();
    io.reactivex.Completable sync();
    io.reactivex.Completable insert(VideoSummary summary);
    io.reactivex.Completable delete(VideoSummary summary);
    io.reactivex.Observable<Resource<List<VideoSummary>, SealedStateTypes>> getAll();
}
