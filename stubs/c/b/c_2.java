// Stand-in: RxJava's Single.
package c.b;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

public record c_2<T>(Single<T> single) {

    public static <T> c_2<T> b(T item) {
        return new c_2<>(Single.just(item));
    }

    public static <T> c_2<T> a(Callable<? extends T> callable) {
        return new c_2<>(Single.fromCallable(callable));
    }

    public c_2<T> b(Scheduler scheduler) {
        return new c_2<>(single.subscribeOn(scheduler));
    }

    public Disposable a(c.b.d.e_2<? super T> onSuccess) {
        return single.subscribe(onSuccess);
    }

    public void c() {
        single.subscribe();
    }
}
