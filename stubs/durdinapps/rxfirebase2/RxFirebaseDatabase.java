// Stand-in for durdinapps.rxfirebase2.RxFirebaseDatabase (RxFirebase, not on Maven Central): the
// Realtime Database calls the app makes, as RxJava 2 streams.
package durdinapps.rxfirebase2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;

public class RxFirebaseDatabase {

    /** Emits the value at the query now and after every change there; never completes. */
    public static Flowable<DataSnapshot> observeValueEvent(final Query query) {
        return Flowable.create(emitter -> {
            final ValueEventListener listener = emitter::onNext;
            emitter.setCancellable(() -> query.removeEventListener(listener));
            query.addValueEventListener(listener);
        }, BackpressureStrategy.BUFFER);
    }

    /** Completes once the value is stored at the reference. */
    public static Completable setValue(final DatabaseReference ref, final Object value) {
        return Completable.fromAction(() -> ref.setValue(value));
    }
}
