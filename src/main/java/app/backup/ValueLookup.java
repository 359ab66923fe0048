package app.backup;

import java.util.Map;
import java.util.function.Function;

import kotlin.jvm.JvmClassMappingKt;

/**
 * A Function whose meaning depends on kind; the constructor stores source without checking that it
 * matches kind.
 */
public final class ValueLookup implements Function {
  public final int kind;
  public final Object source;

  public ValueLookup(int kind, Object source) {
    this.kind = kind;
    this.source = source;
  }

  // kind 0 looks the key up in a map, any other kind maps a class
  @Override
  public final Object apply(Object key) {
    switch(kind){
      case 0:
        // The value is cast to String, so a non-String value in the map throws ClassCastException.
        return (String) ((Map<String,?>)source).get((String)key);
      default:
      Class<?> cls = (Class) key;
      return JvmClassMappingKt.getKotlinClass(cls);
    }
  }
}
