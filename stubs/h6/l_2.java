// Stand-in for Play Tasks' Tasks (obfuscated h6.l_2): e() = forResult.
package h6;

public final class l_2 {
    private l_2() {}

    public static <T> i_2<T> e(T result) {
        CompletableTask<T> t = new CompletableTask<>();
        t.complete(result);
        return t;
    }
}
