package factory;

import static org.junit.Assert.assertEquals;

import di.*;
import java.lang.reflect.Field;
import org.junit.Test;

public class SingletonProviderTest {

	@Test
	public void eachIndexGivesItsContainerEntry() throws Exception {
		AppContainer c = new AppContainer();
		for (Field f : AppContainer.class.getFields()) f.set(c, (Z1.a_2) f::getName);
		String[] first = {"T", "V", "W", "X", "Y", "Z", "a0", "d0", "e0", "f0", "O", "g0", "h0", "i0", "k0", "j0", "P",
				"Q", "R", "S", "T", "U", "q", "r", "s", "u", "v", "y", "x", "A"};
		String[] second = {"B", "C", "o", "z", "o", "p", "q", "r", "s", "t", "u", "v", "w", "p", "x", "y",
				"z", "A", "B", "C", "q", "r", "s", "u", "v", "o", "p", "K", "K", "L"};
		for (int i = 0; i < 30; i++) {
			assertEquals(first[i], new SingletonProvider(c, i).a());
			assertEquals(second[i], new SecondarySingletonProvider(c, i).a());
			assertEquals("DEFGHJII".substring(Math.min(i, 7), Math.min(i, 7) + 1), new TertiarySingletonProvider(c, i).a());
		}
	}
}
