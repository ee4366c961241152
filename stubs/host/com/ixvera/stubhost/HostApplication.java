// Part of the host (Robolectric stands in for the device): under Robolectric the app runs as this
// subclass of its MyApplication (src/test/resources/robolectric.properties), which first starts the
// server stand-in, so that NetUrlUtils points at it before any app class reads an endpoint.
package com.ixvera.stubhost;

import com.ixvera.locallife.MyApplication;
import com.ixvera.stubserver.StubServer;

import java.io.IOException;
import java.io.UncheckedIOException;

public class HostApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            StubServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        super.onCreate();
    }
}
