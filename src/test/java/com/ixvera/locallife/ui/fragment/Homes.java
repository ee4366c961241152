/*
 * Test helpers that reach the stub server's home part and attach a fragment to a bare
 * FragmentActivity, handing back the controller once the main looper has run every queued task.
 */
package com.ixvera.locallife.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvera.locallife.R;
import com.ixvera.stubserver.Home;
import com.ixvera.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/**
 * Signs users in, hosts the home and mine tabs in a plain activity, and waits for answers.
 */
public final class Homes {

    public static Home server() throws Exception {
        return StubServer.start().home();
    }

    /**
     * A plain activity showing the fragment.
     */
    public static ActivityController<FragmentActivity> host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment synchronously, so its view exists when host returns.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling the main looper runs work the fragment posted while starting, before the caller
        // reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
