package unnamed;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface GoLiveSettingsRepository2 {
    Completable delete(GoLiveSettings settings);

    Single<List<NumericLabel>> getAll();

    Single<GoLiveSettings> get();

    Completable insert(NumericLabel label);

    Completable insertAll(List<? extends NumericLabel> labels);

    Observable<GoLiveSettings> observeAll();

    Completable setActive(boolean active);
}
