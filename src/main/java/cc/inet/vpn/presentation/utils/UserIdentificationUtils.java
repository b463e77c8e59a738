package cc.inet.vpn.presentation.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * The ids that sign-up and log-in send: the device's and this install's Firebase instance id.
 */
public class UserIdentificationUtils {

    /**
     * The activity answers this request code in onRequestPermissionsResult.
     */
    public static final int REQUEST_READ_PHONE_STATE = 34234;

    /**
     * True when READ_PHONE_STATE is granted; otherwise asks for it and returns false.
     */
    public static boolean checkPermissionsOfTelephonyManager(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
            return true;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
        return false;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? null : telephony.getDeviceId();
    }

    public static String getFirebaseInstanceID() {
        return FirebaseInstanceId.getInstance().getId();
    }
}
