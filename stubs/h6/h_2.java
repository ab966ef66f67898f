// Stand-in for Play Tasks' SuccessContinuation (obfuscated h6.h_2).
package h6;

public interface h_2<A, B> {
    i_2<B> c(A a);
}
