/*
 * Holds a mutable current snapshot and a shared empty one built from three nulls.
 */
package app.coroutine;

import app.snapshot.Snapshot;

public abstract class Registry {
   public static Snapshot current;
   public static final Snapshot empty = new Snapshot(null, null, null);
}
