// Stand-in for Play Tasks' OnCompleteListener (obfuscated h6.d_2).
package h6;

@SuppressWarnings("rawtypes")
public interface d_2 {
    void c(i_2 task);
}
