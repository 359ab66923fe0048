package fingerprint;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import org.robolectric.RuntimeEnvironment;
import java.security.Signature;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FingerprintHelperTest {

	@Test
	public void cryptoHolderRoundTripsThroughTheCryptoObject() throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		Signature signature = Signature.getInstance("SHA256withRSA");
		Mac mac = Mac.getInstance("HmacSHA256");
		assertSame(cipher, FingerprintHelper.toCryptoObject(new CryptoHolder(cipher)).getCipher());
		assertSame(signature, FingerprintHelper.toCryptoHolder(new FingerprintManager.CryptoObject(signature)).signature);
		CryptoHolder back = FingerprintHelper.toCryptoHolder(FingerprintHelper.toCryptoObject(new CryptoHolder(mac)));
		assertSame(mac, back.mac);
		assertNull(back.cipher);
		assertNull(FingerprintHelper.toCryptoObject(null));
		assertNull(FingerprintHelper.toCryptoHolder(null));
	}

	@Test
	public void managerOnlyWithTheFeature() {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(FingerprintHelper.getFingerprintManager(context));
		Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
		FingerprintManager manager = FingerprintHelper.getFingerprintManager(context);
		((ShadowFingerprintManager) Shadow.extract(manager)).setIsHardwareDetected(true);
		assertTrue(FingerprintHelper.isHardwareDetected2(manager));
		assertFalse(FingerprintHelper.hasEnrolledFingerprints2(manager));
	}
}
