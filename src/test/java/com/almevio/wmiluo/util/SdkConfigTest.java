/*
 * Checks which device identifiers SdkConfig reads. The Android id always comes from
 * Settings.Secure. The phone's device id is returned only at API 28 or below, and only while
 * READ_PHONE_STATE is granted; otherwise it is an empty string.
 */
package com.almevio.wmiluo.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The device ids that the backend requests carry. */
@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {

    @Test
    public void deviceIdOnlyUpToApi28WithPhonePermission() {
        Application app = RuntimeEnvironment.getApplication();
        // The telephony shadow is given a device id, so any empty result below shows that the
        // version or permission check refused it.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", SdkConfig.getAndroidId(app));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The SDK level Robolectric runs at here is above 28, so the id stays empty even with the
        // permission granted.
        assertEquals("", SdkConfig.readDeviceId(app));
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static and seen by later tests, so the finally block restores the saved
        // value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            assertEquals("860000000000001", SdkConfig.readDeviceId(app));
            shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
            assertEquals("", SdkConfig.readDeviceId(app));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
