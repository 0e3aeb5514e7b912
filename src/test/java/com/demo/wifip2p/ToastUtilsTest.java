/*
 * Checks ToastUtils and Logger against a live MainActivity. Toasts are read from ShadowToast after
 * the main looper is idled. A snackbar is found through its text view id; its container's
 * background tint is then read by reflection and compared with a colour resource formatted the
 * same way. snackbar() removes each layout after reading it, so the next call finds the newer
 * snackbar.
 */
package com.demo.wifip2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {
    private MainActivity activity;
    private View content;

    @Before
    public void openMainActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    /**
     * The looper is idled first, because the toast is shown through posted work. Both the text and
     * the duration are checked.
     */
    private void assertToast(String text, int duration) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertEquals(duration, ShadowToast.getLatestToast().getDuration());
    }

    /** The text and background colour of the snackbar on screen, or null when none is shown. */
    private String snackbar() {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        if (text == null) return null;
        // The text view's grandparent is the snackbar layout. Its private "backgroundTint" field
        // holds the colour, which ties this helper to that field name.
        View layout = (View) text.getParent().getParent();
        ColorStateList tint = ReflectionHelpers.getField(layout, "backgroundTint");
        ((ViewGroup) layout.getParent()).removeView(layout);
        // Produces "text #hex", which matches the text plus color() as the tests build it.
        return text.getText() + " #" + Integer.toHexString(tint.getDefaultColor());
    }

    private String color(int id) {
        return "#" + Integer.toHexString(ContextCompat.getColor(activity, id));
    }

    @Test
    public void toastsShowTheirText() {
        // The same activity, but with the static type Context, so the calls below pick the Context
        // overloads.
        Context context = activity;
        ToastUtils.makeToast(activity, "short from activity");
        assertToast("short from activity", Toast.LENGTH_SHORT);
        ToastUtils.makeLongToast(activity, "long from activity");
        assertToast("long from activity", Toast.LENGTH_LONG);
        ToastUtils.makeToast(context, "short from context");
        assertToast("short from context", Toast.LENGTH_SHORT);
        ToastUtils.makeLongToast(context, "long from context");
        assertToast("long from context", Toast.LENGTH_LONG);
        ToastUtils.makeSnackToast(activity, "snack toast");
        // A snack toast shows as a long toast from both overloads.
        assertToast("snack toast", Toast.LENGTH_LONG);
        ToastUtils.makeSnackToast(context, "snack toast from context");
        assertToast("snack toast from context", Toast.LENGTH_LONG);
    }

    @Test
    public void snackbarsShowTheirTextInTheirColour() {
        // Type strings map to colours: "success" to green, "Remove" and "reject" to the reject
        // colour, and "info" to the eclipse colour. The case is kept as written.
        ToastUtils.showSnackBarFull(activity, content, "Saved", "success");
        assertEquals("Saved " + color(R.color.chip_green_color), snackbar());
        ToastUtils.showSnackBarFull(activity, content, "Removed", "Remove");
        assertEquals("Removed " + color(R.color.reject_color), snackbar());
        ToastUtils.showSnackBarFull(activity, content, "Rejected", "reject");
        assertEquals("Rejected " + color(R.color.reject_color), snackbar());
        ToastUtils.showSnackBarFull(activity, content, "Noted", "info");
        assertEquals("Noted " + color(R.color.eclipse_color), snackbar());

        ToastUtils.showSnackBar(activity, content, "Tinted", Snackbar.LENGTH_SHORT, R.color.chip_green_color);
        assertEquals("Tinted " + color(R.color.chip_green_color), snackbar());
        // Without a colour argument, the default tint is eclipse_color.
        ToastUtils.showSnackBar(activity, content, "Plain", Snackbar.LENGTH_SHORT);
        assertEquals("Plain " + color(R.color.eclipse_color), snackbar());
        ToastUtils.showSnackBar(activity, content, "Wide");
        assertEquals("Wide " + color(R.color.eclipse_color), snackbar());
    }

    @Test
    public void aFinishingScreenShowsNothing() {
        // Once finish() has been called, none of the calls below shows a toast or a snackbar.
        activity.finish();

        ToastUtils.makeToast(activity, "late toast");
        ToastUtils.showSnackBarFull(activity, content, "late snackbar", "success");
        ToastUtils.showSnackBar(activity, content, "late plain snackbar", Snackbar.LENGTH_SHORT);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(snackbar());
    }

    @Test
    public void loggerLogsNull() {
        // A null message is logged as the text "null" under the tag "WifiP2P".
        Logger.INSTANCE.log(null);

        assertEquals("null", ShadowLog.getLogsForTag("WifiP2P").get(0).msg);
    }
}
