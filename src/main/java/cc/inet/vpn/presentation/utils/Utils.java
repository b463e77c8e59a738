/*
 * Static helpers for screens: dialogs with optional callbacks, a network check, a font override
 * over a view tree, reading a stream into bytes, date and byte-size formatting, and sampled bitmap
 * decoding. The dialog methods share run, which skips null actions.
 */
package cc.inet.vpn.presentation.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    public static void alert(Activity activity, String title, String message) {
        alert(activity, title, message, null);
    }

    /**
     * onDismiss runs however the alert is closed; null does nothing.
     */
    public static void alert(Activity activity, String title, String message, Runnable onDismiss) {
        // The OK button has no listener of its own; it closes the dialog, which fires the dismiss
        // listener just as a back press or an outside tap would.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> run(onDismiss))
                .show();
    }

    /**
     * Asks a yes or no question. A null action does nothing.
     */
    public static void confirm(Activity activity, String title, String message, Runnable onYes, Runnable onNo) {
        // There is no dismiss listener here, so closing the dialog without a button, e.g. by back,
        // runs neither action.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> run(onYes))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> run(onNo))
                .show();
    }

    private static void run(Runnable action) {
        if (action != null)
            action.run();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // False when the service is missing, no network is active, or the active one is not
        // connected.
        return network != null && network.isConnected();
    }

    /**
     * Sets the typeface of every TextView in the view and below it.
     */
    public static void overrideFonts(Context context, View view, Typeface typeface) {
        // ViewGroup is checked first so containers are walked; TextView subclasses such as Button
        // and EditText get the typeface too.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                overrideFonts(context, group.getChildAt(i), typeface);
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }
    }

    public static byte[] streamBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        // Reads in 4096-byte chunks until read returns -1; an empty stream gives an empty array.
        while ((length = inputStream.read(buffer)) != -1)
            output.write(buffer, 0, length);
        return output.toByteArray();
    }

    /**
     * The date and time of the epoch milliseconds, as payment.php takes it: 2024-03-01 14:05:09.
     */
    public static String getDateTimeFormat(long millis) {
        // A new SimpleDateFormat is made on each call, so no instance is shared across threads;
        // the device's time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /**
     * Bytes for people, in steps of 1024: 512 B, 1.5 KB, 20 MB, 1.25 GB.
     */
    public static String getByteFormat(double bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides while the value is at least 1024 and a larger unit remains: 1536 becomes 1.5 KB,
        // and two terabytes stop at GB as 2048 GB.
        while (bytes >= 1024 && unit < units.length - 1) {
            bytes /= 1024;
            unit++;
        }
        return new DecimalFormat("#.##").format(bytes) + " " + units[unit];
    }

    /**
     * Decodes the image at the largest power-of-two reduction that still covers width x height.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources resources, int id, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read into outWidth and outHeight.
        BitmapFactory.decodeResource(resources, id, options);
        options.inSampleSize = 1;
        // Example: a 2000x1500 image for 400x300 goes from 1 to 2 (1000x750 fits), then to 4
        // (500x375 fits), and stops because 250 is below 400.
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, id, options);
    }
}
