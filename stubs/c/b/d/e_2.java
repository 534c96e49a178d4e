// Stand-in: RxJava's Consumer.
package c.b.d;

public interface e_2<T> extends io.reactivex.functions.Consumer<T> {
}
