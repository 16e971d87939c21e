/*
 * Stand-in for the HTTP client's callback (shrunk name). Called on the main thread: onStart() first,
 * b(total, current) while loading when hM() is true (at most every hN() ms), then aA(result) with
 * the body text or the downloaded file, or a(error, HTTP status or 0 when nothing answered, text).
 */
package a.a.a.b;

public abstract class a_2 {
    public void onStart() {
    }

    public boolean hM() {
        return true;
    }

    public int hN() {
        return 200;
    }

    public void b(long total, long current) {
    }

    public void aA(Object result) {
    }

    public void a(Throwable t, int errorNo, String strMsg) {
    }
}
