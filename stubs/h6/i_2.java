// Stand-in for Play Tasks' Task (obfuscated h6.i_2).
package h6;

public abstract class i_2<T> {
    public abstract boolean m(); // isComplete
    public abstract boolean n(); // isSuccessful
    public abstract T k(); // getResult
    public abstract Exception j(); // getException
    public abstract i_2<T> addOnCompleteListener(d_2 listener);
}
