/*
 * Robolectric tests for helpers under the app: system bar controllers, inset wrapping and
 * subtraction, keyboard content delivery into ContentEditText, the app-set service client binding,
 * and a runnable that shows the soft keyboard. Each test builds its objects directly and checks
 * platform state through shadows, idling the main looper where work must finish first.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;
import android.view.inputmethod.InputMethodManager;

import app.appset.AppSetServiceClient;
import app.appset.AppSetServiceProxy;
import app.fenlator.ViewActionRunnable;
import com.android.internal.inputmethod.IInputContentUriToken;
import core.EdgeInsets;
import widget.ContentEditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Returns the window of a fully set-up activity, so the decor view and insets controller exist
     * before a controller touches them.
     */
    static Window window() {
        return Robolectric.setupActivity(Activity.class).getWindow();
    }

    @Test
    public void legacyControllersSetAndClearTheDecorFlags() {
        Window window = window();
        View decor = window.getDecorView();
        // The owning wrapper is passed as null; the setters under test run without it.
        Api23SystemBarsController controller = new Api23SystemBarsController(window, null);
        controller.setLightStatusBar(true);
        controller.setLightNavigationBar(true);
        // The mask isolates the two light-bar bits. Clearing status later leaves 16, which shows
        // that 8192 follows the status call and 16 the navigation call.
        assertEquals(8192 | 16, decor.getSystemUiVisibility() & (8192 | 16));
        // A light bar also sets the highest window flag bit, so the test checks for nonzero,
        // because that bit makes the masked int negative.
        assertTrue((window.getAttributes().flags & Integer.MIN_VALUE) != 0);
        controller.setLightStatusBar(false);
        assertEquals(16, decor.getSystemUiVisibility() & (8192 | 16));
        controller.setLightNavigationBar(false);
        assertEquals(0, decor.getSystemUiVisibility() & (8192 | 16));
    }

    @Test
    public void modernControllerSetsAndClearsTheAppearance() {
        Window window = window();
        ModernSystemBarsController controller = new ModernSystemBarsController(window.getInsetsController(), null);
        // The window field is set after construction, just as InsetsControllerCompat does on SDK
        // 30 and up.
        controller.window = window;
        controller.setLightStatusBar(true);
        controller.setLightNavigationBar(true);
        // Both the appearance value and the decor flags change, and clearing both bars returns
        // each of them to zero.
        assertEquals(8 | 16, window.getInsetsController().getSystemBarsAppearance());
        assertEquals(8192 | 16, window.getDecorView().getSystemUiVisibility() & (8192 | 16));
        controller.setLightStatusBar(false);
        assertEquals(16, window.getInsetsController().getSystemBarsAppearance());
        controller.setLightNavigationBar(false);
        assertEquals(0, window.getInsetsController().getSystemBarsAppearance());
        assertEquals(0, window.getDecorView().getSystemUiVisibility() & (8192 | 16));
    }

    @Test
    public void insetsAreWrappedAndCompared() {
        WindowInsets platform = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build();
        // The static path takes a null view here, still wraps the platform insets and keeps the
        // same object.
        WindowInsetsCompat insets = WindowInsetsCompat.applyWindowInsets(null, platform);
        assertEquals(1, insets.getLeft());
        assertEquals(2, insets.getTop());
        assertEquals(3, insets.getRight());
        assertEquals(4, insets.getBottom());
        assertSame(platform, insets.getPlatformInsets());
        WindowInsetsCompat same = new WindowInsetsCompat(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build());
        // Equality and hash code follow the four values rather than identity, since separately
        // built insets compare equal.
        assertEquals(insets, same);
        assertEquals(insets.hashCode(), same.hashCode());
        // The DEFAULT implementation reports zero sides and no platform object.
        assertNotEquals(insets, WindowInsetsCompat.DEFAULT_INSETS);
        assertEquals(0, WindowInsetsImpl.DEFAULT.getLeft());
        assertNull(WindowInsetsImpl.DEFAULT.getPlatformInsets());
    }

    @Test
    public void subtractInsetsClampsAtZero() {
        EdgeInsets insets = EdgeInsets.of(20, 20, 20, 20);
        EdgeInsets half = WindowInsetsCompat.subtractInsets(insets, 10, 10, 10, 10);
        assertEquals(10, half.left);
        assertEquals(10, half.bottom);
        // Worked case: left 20-25 clamps to 0, top 20-5 is 15, right 20-20 is 0, and bottom stays
        // 20.
        EdgeInsets clamped = WindowInsetsCompat.subtractInsets(insets, 25, 5, 20, 0);
        assertEquals(0, clamped.left);
        assertEquals(15, clamped.top);
        assertEquals(0, clamped.right);
        assertEquals(20, clamped.bottom);
        // Subtracting nothing returns the very same instance, not a copy.
        assertSame(insets, WindowInsetsCompat.subtractInsets(insets, 0, 0, 0, 0));
    }

    static InputContentInfo content() {
        return new InputContentInfo(Uri.parse("content://images/1"), new ClipDescription("car", new String[] {"image/png"}));
    }

    @Test
    public void keyboardContentReachesTheView() {
        ContentEditText editText = new ContentEditText(RuntimeEnvironment.getApplication(), null);
        List<ContentInfo> received = new ArrayList<>();
        // The listener accepts image types and records each payload that reaches the view.
        editText.setOnReceiveContentListener(new String[] {"image/*"}, (view, payload) -> {
            received.add(payload);
            return null;
        });
        InputConnection connection = editText.onCreateInputConnection(new EditorInfo());
        // A plain commit succeeds, and the payload arrives tagged as coming from the input method.
        assertTrue(connection.commitContent(content(), 0, null));
        assertEquals(Uri.parse("content://images/1"), received.get(0).getClip().getItemAt(0).getUri());
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, received.get(0).getSource());

        InputContentInfo refused = content();
        // A token whose take throws SecurityException models a refused URI permission grant.
        refused.setUriToken(new IInputContentUriToken.Stub() {
            @Override
            public void take() {
                throw new SecurityException("no grant");
            }

            @Override
            public void release() {
            }
        });
        // With the grant refused, the commit returns false and the listener is not called again.
        assertFalse(connection.commitContent(refused, 1, null));
        assertEquals(1, received.size());
    }

    /**
     * Shared by client() and cleared on each call; 0 records the success callback, and other
     * values come from the error callback.
     */
    static final List<Integer> errors = new ArrayList<>();

    static AppSetServiceClient client() {
        errors.clear();
        return new AppSetServiceClient(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), 0, null, () -> errors.add(0), errors::add);
    }

    @Test
    public void appSetClientBindsThePlayServicesService() {
        AppSetServiceClient missing = client();
        // Without the Play services package installed, connect reports error 1 at once, with no
        // looper idle needed.
        missing.connect();
        assertEquals(List.of(1), errors);

        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.setLongVersionCode(212800000);
        // Installs a package under the Play services name, at a version code with which binding
        // then proceeds.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        Binder service = new Binder();
        // Binds the START action, restricted to that package, to a plain Binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.appset.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AppSetService"), service);
        AppSetServiceClient client = client();
        client.connect();
        // Idling the main looper lets the binding complete before the success entry 0 is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0), errors);
        // The client's proxy hands back the very binder that was bound.
        assertSame(service, ((AppSetServiceProxy) client.service).asBinder());
    }

    @Test
    public void viewActionShowsTheKeyboard() {
        View view = new ContentEditText(RuntimeEnvironment.getApplication(), null);
        // Runs the action with argument 1 directly; the shadow input method manager then reports
        // the soft keyboard as shown.
        new ViewActionRunnable(view, 1).run();
        InputMethodManager imm = RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }
}
