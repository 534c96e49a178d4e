// Stand-in: RxJava's Schedulers.
package c.b.h;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class a_2 {

    public static Scheduler b() {
        return Schedulers.io();
    }
}
