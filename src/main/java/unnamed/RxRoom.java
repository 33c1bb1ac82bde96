/*
 * Wraps Room queries as RxJava sources. createObservable re-runs a query each time Room reports a
 * change to the named tables, and createSingle runs a query once per subscription and reports an
 * empty result as an error.
 */
package unnamed;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class RxRoom {
   public static final Object LOCK = new Object();

   public static <T> Observable<T> createObservable(final RoomDatabase database, boolean inTransaction, String[] tableNames, final Callable<T> callable) {
      Executor executor;
      if (inTransaction) {
         executor = database.getTransactionExecutor();
      } else {
         executor = database.getQueryExecutor();
      }

      Scheduler defaultScheduler = Schedulers.computation();
      // The table observable is subscribed, observed and unsubscribed on a scheduler backed by the
      // chosen executor, so the callable runs on Room's transaction or query executor rather than
      // on the caller's thread.
      final Scheduler scheduler = Schedulers.from(executor);
      final Maybe<T> maybe = Maybe.fromCallable(callable);
      Observable<Object> source = androidx.room.RxRoom.createObservable(database, tableNames);
      Observable<Object> observable = source.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(scheduler);
      Function<Object, MaybeSource<T>> mapper = new Function<Object, MaybeSource<T>>() {
         @Override
         public MaybeSource<T> apply(Object o) {
            return maybe;
         }
      };
      // Each table notification subscribes the same Maybe again, so the callable is called anew
      // every time; a null result completes the Maybe empty and emits nothing for that
      // notification.
      return observable.flatMapMaybe(mapper);
   }

   public static <T> Single<T> createSingle(final Callable<T> callable) {
      return Single.create(new SingleOnSubscribe<T>() {
         @Override
         public void subscribe(SingleEmitter<T> emitter) throws Exception {
            try {
               emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
               // tryOnError drops the error if the subscriber has already disposed; any other
               // exception escapes subscribe, and Single.create turns it into an error.
               emitter.tryOnError(e);
            }

         }
      });
   }
}
