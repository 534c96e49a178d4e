// Stand-in: RxJava's CompositeDisposable.
package c.b.b;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class a_2 {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void a() {
        disposables.clear();
    }

    public void b(Disposable disposable) {
        disposables.add(disposable);
    }
}
