/*
 * Reactive store for go-live settings and destination labels: writes return Completable, get and
 * observeDestinations emit once as Single, and observeSettings streams as an Observable.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface GoLiveSettingsRepository2 {
    Completable saveSettings(GoLiveSettings settings);

    Single<List<NumericLabel>> observeDestinations();

    Single<GoLiveSettings> get();

    Completable addDestination(NumericLabel label);

    Completable replaceDestinations(List<? extends NumericLabel> labels);

    Observable<GoLiveSettings> observeSettings();

    Completable setAutoRecordBackup(boolean active);
}
