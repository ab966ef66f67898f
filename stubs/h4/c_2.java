// Stand-in for DataTransport's LogEventDropped (obfuscated h4.c_2) with its Reason enum a_2.
package h4;

public class c_2 {
    public enum a_2 { REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR }
}
