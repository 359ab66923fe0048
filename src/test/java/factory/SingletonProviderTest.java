package factory;

import static org.junit.Assert.assertEquals;

import di.AppContainer;
import di.Provider;
import java.lang.reflect.Field;
import org.junit.Test;

public class SingletonProviderTest {

	private static AppContainer container() throws Exception {
		AppContainer c = new AppContainer();
		for (Field f : AppContainer.class.getFields()) {
			String name = f.getName();
			f.set(c, (Provider) () -> name);
		}
		return c;
	}

	@Test
	public void eachIndexGivesItsContainerEntry() throws Exception {
		AppContainer c = container();
		String[] first = {"T", "V", "W", "X", "Y", "Z", "a0", "d0", "e0", "f0", "O", "g0", "h0", "i0", "k0", "j0", "P",
				"Q", "R", "S", "T", "U", "q", "r", "s", "u", "v", "y", "x", "A"};
		String[] second = {"B", "C", "o", "z", "o", "p", "q", "r", "s", "t", "u", "v", "w", "p", "x", "y",
				"z", "A", "B", "C", "q", "r", "s", "u", "v", "o", "p", "K", "K", "L"};
		String[] third = {"D", "E", "F", "G", "H", "J", "I"};
		for (int i = 0; i < first.length; i++) {
			assertEquals("index " + i, first[i], new SingletonProvider(c, i).a());
		}
		for (int i = 0; i < second.length; i++) {
			assertEquals("index " + i, second[i], new SecondarySingletonProvider(c, i).a());
		}
		for (int i = 0; i < third.length; i++) {
			assertEquals("index " + i, third[i], new TertiarySingletonProvider(c, i).a());
		}
	}
}
