// Stand-in for Play Tasks' Continuation (obfuscated h6.a_2).
package h6;

public interface a_2<A, B> {
    B i(i_2<A> task);
}
