/*
 * Checks that FingerprintHelper converts a CryptoHolder to a crypto object and back, keeping the
 * same Cipher or Mac instance, leaving the other slot null, and turning null into null.
 */
package fingerprint;

import static org.junit.Assert.*;

import javax.crypto.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FingerprintHelperTest {

	@Test
	public void cryptoHolderRoundTripsThroughTheCryptoObject() throws Exception {
		// Neither object is initialized; only its identity has to pass through the conversion.
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		Mac mac = Mac.getInstance("HmacSHA256");
		assertSame(cipher, FingerprintHelper.toCryptoObject(new CryptoHolder(cipher)).getCipher());
		CryptoHolder back = FingerprintHelper.toCryptoHolder(FingerprintHelper.toCryptoObject(new CryptoHolder(mac)));
		assertSame(mac, back.mac);
		assertNull(back.cipher);
		assertNull(FingerprintHelper.toCryptoObject(null));
	}
}
