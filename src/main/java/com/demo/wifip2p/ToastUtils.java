/*
 * Static helpers that show short messages as Toasts or Material Snackbars. Each one first returns
 * early when the context is null or is an Activity that is finishing, so nothing is shown on a
 * closing screen. The Activity overloads post the Toast through runOnUiThread, while the Context
 * overloads build it on the calling thread. Most helpers catch exceptions and print the stack
 * trace instead of throwing.
 */
package com.demo.wifip2p;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

public class ToastUtils {

    /**
     * Java picks this overload at compile time only when the argument's static type is Activity.
     * An Activity held in a Context variable goes to the Context version instead and is not posted
     * to the UI thread.
     */
    public static void makeToast(Activity activity, String msg) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // runOnUiThread runs the lambda at once when already on the UI thread and queues it
            // otherwise, so background threads can call this.
            activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void makeLongToast(Activity activity, String msg) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_LONG).show());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This calls Toast.makeText on the current thread, so it should be called from the UI thread.
     * The instanceof check lets a non-Activity Context through, because only an Activity has a
     * finishing state.
     */
    public static void makeToast(Context context, String msg) {
        try {
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void makeLongToast(Context context, String msg) {
        try {
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, this shows a long Toast rather than a Snackbar and behaves the same as
     * makeLongToast for an Activity.
     */
    public static void makeSnackToast(Activity activity, String msg) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_LONG).show());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This also shows a long Toast, not a Snackbar, and does so on the calling thread.
     */
    public static void makeSnackToast(Context context, String msg) {
        try {
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The background is chosen by showOption, ignoring case: "success" gives chip_green_color,
     * "remove" or "reject" gives reject_color, and anything else gives eclipse_color. The method
     * then widens the bar, sets white action text and centres the message.
     */
    public static void showSnackBarFull(Context context, View view,
                                        String msg, String showOption) {
        try {
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
            View snackbarLayout = snackbar.getView(); // Snackbar's root layout
            if (showOption.equalsIgnoreCase("success")) {
                snackbar.setBackgroundTint(ContextCompat.getColor(context, R.color.chip_green_color)); // Background Color
            } else if (showOption.equalsIgnoreCase("remove") || showOption.equalsIgnoreCase("reject")) {
                snackbar.setBackgroundTint(ContextCompat.getColor(context, R.color.reject_color));
            } else {
                snackbar.setBackgroundTint(ContextCompat.getColor(context, R.color.eclipse_color));
            }

            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.white));
            // The width is changed on the bar's existing layout params in place, before show lays
            // the bar out.
            ViewGroup.LayoutParams params = snackbarLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            TextView textView = snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_text);
            // The size is in raw pixels, so 16 px looks smaller on denser screens instead of
            // scaling the way sp would.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            snackbar.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * bgColor is a color resource id resolved through ContextCompat.getColor, not an ARGB value.
     * duration goes straight to Snackbar.make.
     */
    public static void showSnackBar(Context context, View view, String msg, int duration, int bgColor) {
        try {
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            Snackbar snackbar = Snackbar.make(view, msg, duration);
            int color = ContextCompat.getColor(context, bgColor);

            snackbar.setBackgroundTint(color);
            snackbar.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload has no try block, so an exception from Snackbar.make reaches the caller, for
     * example the IllegalArgumentException thrown when view has no suitable parent.
     */
    public static void showSnackBar(Context context,
                                    View view, String msg, int duration) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        Snackbar snackbar = Snackbar.make(view, msg, duration);
        int color = ContextCompat.getColor(context, R.color.eclipse_color);
        snackbar.setBackgroundTint(color);
        snackbar.show();
    }

    public static void showSnackBar(Context context, View view, String msg) {
        try {
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
            int color = ContextCompat.getColor(context, R.color.eclipse_color);
            snackbar.setBackgroundTint(color);
            ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
