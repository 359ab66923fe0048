// Minimal stand-in for ActivityResultContract.SynchronousResult under its obfuscated name; no member of it is used.
package result;

public interface ResultInfo {
}
