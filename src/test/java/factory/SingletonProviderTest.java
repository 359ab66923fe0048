/*
 * Gives every public AppContainer field a provider returning that field's own name, so each get()
 * shows which field a provider class reads for its index.
 */
package factory;

import static org.junit.Assert.assertEquals;

import di.*;
import java.lang.reflect.Field;
import org.junit.Test;

public class SingletonProviderTest {

	@Test
	public void eachIndexGivesItsContainerEntry() throws Exception {
		AppContainer c = new AppContainer();
		for (Field f : AppContainer.class.getFields()) f.set(c, (javax.inject.Provider) f::getName);
		assertEquals("T", new SingletonProvider(c, 0).get());
		assertEquals("C", new SecondarySingletonProvider(c, 1).get());
		assertEquals("I", new TertiarySingletonProvider(c, 7).get());
	}
}
