package unnamed;

import androidx.room.EmptyResultSetException;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class RxRoom {
   public static final Object LOCK = new Object();

   /**
    * Transaction queries run on the transaction executor, others on the query executor; changes to
    * tableNames drive re-emission.
    */
   public static <T> Observable<T> createObservable(final AppDatabase database, boolean inTransaction, String[] tableNames, final Callable<T> callable) {
      Executor executor;
      if (inTransaction) {
         executor = database.transactionExecutor;
      } else {
         executor = database.queryExecutor;
      }

      SchedulerWrapper defaultScheduler = Schedulers2.defaultScheduler;
      final ExecutorBackedScheduler scheduler = new ExecutorBackedScheduler(executor, false);
      final MaybeProducer maybe = new CallableMaybe<>(callable);
      TableChangeSource source = new TableChangeSource(tableNames, database);
      // Subscribing, observing and unsubscribing all use the executor-backed scheduler.
      Observable observable = new CreatedObservable<>(source).X(scheduler).e0(scheduler).N(scheduler);
      Mapper mapper = new Mapper() {
         @Override
         public Object apply(Object o) {
            return maybe;
         }
      };
      return new FlatMapMaybeObservable<>(observable, mapper, false);
   }

   public static <T> Single<T> createSingle(final Callable<T> callable) {
      return new SingleCreator<>(new EmitterSource<T>() {
         @Override
         public void subscribe(SingleEmitter<T> emitter) throws Exception {
            try {
               emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
               emitter.g(e);
            }

         }
      });
   }
}
