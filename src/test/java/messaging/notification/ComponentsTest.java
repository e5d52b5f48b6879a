/*
 * Checks NotificationParams in several roles, chosen by the constructor used: factory delegation,
 * result listening, capture failure handling, source choice by kind, and two static helpers.
 * Robolectric supplies the Android classes involved, such as SparseIntArray and
 * CancellationSignal.
 */
package messaging.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;

import capture.SessionState;

import components.ComponentLookup;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import layout.LayoutOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import registrar.FactoryDelegate;

import tasks.TaskHolder;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    @Test
    public void createsTheComponentThroughTheDelegate() {
        ComponentLookup lookup = new ComponentLookup() { };
        // The delegate returns the lookup it is given, so getting the same object back shows that
        // handleRequest hands the request straight to the delegate.
        assertSame(lookup, new NotificationParams((FactoryDelegate) l -> l, 0).handleRequest(lookup));
    }

    @Test
    public void onlyKind21CompletesTheTask() {
        TaskHolder holder = new TaskHolder();
        NotificationParams parent = new NotificationParams(holder);
        // A result passed through the kind-20 child leaves the parent's task open.
        new NotificationParams(parent, 20).onResult("done");
        assertFalse(holder.owner.complete);
        // The child built with a layout owner completes the task on the same result.
        new NotificationParams(new LayoutOwner() { }, parent).onResult("done");
        assertTrue(holder.owner.complete);
    }

    /**
     * Puts a fresh session in the given state and fails it. Every case must cancel the closer, and
     * the session is returned so the caller can check its state.
     */
    private static SessionState failIn(SessionState.State state, Throwable error) {
        SessionState session = new SessionState();
        session.state = state;
        new NotificationParams(session, 0).onCaptureFailed(error);
        assertTrue(session.closer.isCanceled());
        return session;
    }

    @Test
    public void releasesTheSessionOnlyForARealFailureWhileOpening() {
        // An IOException while OPENED releases the session. A cancellation while OPENING leaves
        // the state unchanged, and so does an IOException while AWAITING_SURFACES.
        assertEquals(SessionState.State.RELEASED, failIn(SessionState.State.OPENED, new IOException()).state);
        assertEquals(SessionState.State.OPENING, failIn(SessionState.State.OPENING, new CancellationException()).state);
        assertEquals(SessionState.State.AWAITING_SURFACES, failIn(SessionState.State.AWAITING_SURFACES, new IOException()).state);
    }

    @Test
    public void choosesTheSourceByKind() {
        assertTrue(new NotificationParams(29).source instanceof ExtraSupportedSurfaceCombinationsQuirk);
        assertEquals(0, ((SparseIntArray) new NotificationParams(7).source).size());
        // getInstance returns the same shared object on each call, and that object has kind 4.
        assertSame(NotificationParams.getInstance(), NotificationParams.getInstance());
        assertEquals(4, NotificationParams.getInstance().kind);
    }

    @Test
    public void countsGroupsAndDialChars() {
        assertEquals(2, NotificationParams.countGroups(7, 3));
        assertEquals(6, NotificationParams.countGroups(5, 0));
        assertTrue(NotificationParams.isDialChar('7'));
        assertTrue(NotificationParams.isDialChar('#'));
        assertTrue(NotificationParams.isDialChar('*'));
        assertFalse(NotificationParams.isDialChar('a'));
    }
}
