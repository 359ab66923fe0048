// Minimal stand-in for fragment's SpecialEffectsController.Operation (package-private in fragment 1.3.6): a marker, only its text is read.
package app.pickers;

/**
 * Declares no members, so any class may implement it.
 */
public interface FragmentOperation {
}
