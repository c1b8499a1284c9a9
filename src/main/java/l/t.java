/*
 * Static forwarders: a, b and c go to v, and every other method goes to u, with arguments
 * unchanged. The File and Socket methods declare FileNotFoundException or IOException, which
 * callers must handle.
 */
package l;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class t {
    public static final f0 a() {
        return v.a();
    }

    public static final d_2 b(f0 sink) {
        return v.b(sink);
    }

    public static final e_2 c(h0 source) {
        return v.c(source);
    }

    /**
     * Takes an AssertionError and returns the boolean from u.b unchanged.
     */
    public static final boolean d(AssertionError assertionError) {
        return u.b(assertionError);
    }

    /**
     * Flags-and-marker variant of e, reaching u.f rather than u.c.
     */
    public static f0 h(File file, boolean append, int flags, Object marker) throws FileNotFoundException {
        return u.f(file, append, flags, marker);
    }

    public static final f0 e(File file, boolean append) throws FileNotFoundException {
        return u.c(file, append);
    }

    public static final f0 f(OutputStream outputStream) {
        return u.d(outputStream);
    }

    public static final f0 g(Socket socket) throws IOException {
        return u.e(socket);
    }

    public static final h0 i(File file) throws FileNotFoundException {
        return u.g(file);
    }

    public static final h0 j(InputStream inputStream) {
        return u.h(inputStream);
    }

    public static final h0 k(Socket socket) throws IOException {
        return u.i(socket);
    }
}
