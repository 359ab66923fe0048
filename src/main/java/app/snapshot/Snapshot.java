// Minimal stand-in for kotlin's ModuleNameRetriever.Cache (private there): the three looked-up methods.
package app.snapshot;

import java.lang.reflect.Method;

/**
 * Three looked-up methods kept together; a Snapshot of nulls means none of them was found.
 */
public final class Snapshot {

	public final Method getModuleMethod;
	public final Method getDescriptorMethod;
	public final Method nameMethod;

	/**
	 * Any argument may be null; nothing here checks them.
	 */
	public Snapshot(Method getModuleMethod, Method getDescriptorMethod, Method nameMethod) {
		this.getModuleMethod = getModuleMethod;
		this.getDescriptorMethod = getDescriptorMethod;
		this.nameMethod = nameMethod;
	}
}
