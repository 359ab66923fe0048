/*
 * Static bridge to the platform FingerprintManager. Methods that take Object cast it to the
 * matching framework type, so a wrong argument throws ClassCastException. toCryptoObject and
 * toCryptoHolder convert between CryptoHolder and FingerprintManager.CryptoObject, checking the
 * cipher, then the signature, then the mac. Both return null for null input or when none of the
 * three is set.
 */
package fingerprint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;

import androidx.annotation.Nullable;

public abstract class FingerprintHelper {
    /**
     * Returns null on devices without the fingerprint feature. A null result must not be passed to
     * the methods below, because calling a method on it throws NullPointerException.
     */
    public static FingerprintManager getFingerprintManager(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return context.getSystemService(FingerprintManager.class);
        }
        return null;
    }

    /**
     * o must be the FingerprintManager returned by getFingerprintManager.
     */
    public static boolean hasEnrolledFingerprints2(Object o) {
        FingerprintManager fingerprintManager = (FingerprintManager) o;
        return fingerprintManager.hasEnrolledFingerprints();
    }

    public static boolean isHardwareDetected2(Object o) {
        FingerprintManager fingerprintManager = (FingerprintManager) o;
        return fingerprintManager.isHardwareDetected();
    }

    /**
     * Both cancel and handler may be null. The outcome is delivered to callbackObj, which must be
     * a FingerprintManager.AuthenticationCallback.
     */
    @SuppressLint("MissingPermission")
    public static void authenticate2(Object o, Object cryptoObjectObj, @Nullable CancellationSignal cancel,
                              int flags, Object callbackObj,
                              @Nullable Handler handler) {
        FingerprintManager fingerprintManager = (FingerprintManager) o;
        @SuppressLint("MissingPermission") FingerprintManager fm = fingerprintManager;
        FingerprintManager.CryptoObject cryptoObject = (FingerprintManager.CryptoObject)
                cryptoObjectObj;
        FingerprintManager.AuthenticationCallback callback = (FingerprintManager
                .AuthenticationCallback) callbackObj;
        fm.authenticate(cryptoObject, cancel, flags, callback, handler);
    }

    /**
     * o must be the AuthenticationResult passed to the callback; the CryptoObject it returns can
     * be turned back into a CryptoHolder with toCryptoHolder.
     */
    public static FingerprintManager.CryptoObject getCryptoObject2(Object o) {
        FingerprintManager.AuthenticationResult result = (FingerprintManager
                .AuthenticationResult) o;
        return result.getCryptoObject();
    }

    public static FingerprintManager.CryptoObject toCryptoObject(CryptoHolder cryptoHolder) {
        if (cryptoHolder == null) {
            return null;
        } else if (cryptoHolder.cipher != null) {
            return new FingerprintManager.CryptoObject(cryptoHolder.cipher);
        } else if (cryptoHolder.signature != null) {
            return new FingerprintManager.CryptoObject(cryptoHolder.signature);
        } else if (cryptoHolder.mac != null) {
            return new FingerprintManager.CryptoObject(cryptoHolder.mac);
        }
        return null;
    }

    /**
     * A null o casts cleanly and returns null here.
     */
    public static CryptoHolder toCryptoHolder(Object o) {
        FingerprintManager.CryptoObject co = (FingerprintManager.CryptoObject) o;
        if (co == null) {
            return null;
        } else if (co.getCipher() != null) {
            return new CryptoHolder(co.getCipher());
        } else if (co.getSignature() != null) {
            return new CryptoHolder(co.getSignature());
        } else if (co.getMac() != null) {
            return new CryptoHolder(co.getMac());
        }
        return null;
    }
}
