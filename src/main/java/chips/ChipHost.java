// Minimal stand-in for material Chip's ExploreByTouchHelper subclass (private in material): a VirtualHost over the chip.
package chips;

import app.accessibility.VirtualHost;

import com.google.android.material.chip.Chip;

/**
 * A chip as a virtual view host: virtual view 0 is the chip body, 1 its close icon.
 */
public final class ChipHost extends VirtualHost {
    public final Chip chip;

    public ChipHost(Chip chip) {
        super(chip);
        this.chip = chip;
    }
}
