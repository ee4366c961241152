// Part of the host (Robolectric stands in for the device): under Robolectric the app runs as this
// subclass of its MyApplication (src/test/resources/robolectric.properties), which first starts the
// server stand-in, so that NetUrlUtils points at it before any app class reads an endpoint. Each test
// gets a new application: ButterKnife's click debouncer, a static flag that a click of the test before
// may have left off (its re-enabling runnable died with that test's main looper), starts on again.
package com.ixvera.stubhost;

import com.ixvera.locallife.MyApplication;
import com.ixvera.stubserver.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;

public class HostApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            StubServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
