/*
 * Test-side helper for the stand-in servers (analytics, remote config, platform APIs): binds their
 * HTTP server on loopback at a fixed port.
 */
package net;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.locks.LockSupport;

public final class LoopbackHttp {
    private LoopbackHttp() {
    }

    /** A server on 127.0.0.1:port; a port another test run on this machine still holds is waited for (up to 30 s): its test ends soon. */
    public static HttpServer bind(int port) throws IOException {
        for (int tries = 150; ; tries--) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (BindException e) {
                if (tries == 0) throw e;
                LockSupport.parkNanos(200_000_000L);
            }
        }
    }
}
