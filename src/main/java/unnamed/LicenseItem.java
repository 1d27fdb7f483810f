/*
 * Immutable holder: the constructor sets the title once, and getTitle only reads it back.
 */
package unnamed;

/** One entry of the licenses list: the title LicenseAdapter shows. */
public class LicenseItem {
    private final String title;

    public LicenseItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
