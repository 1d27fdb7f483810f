/*
 * Wraps a string and does a case-sensitive substring search on it. A null text never matches.
 */
package unnamed;

public class SearchableText {
    public String text = "";

    public SearchableText(String text) {
        setText(text);
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    public boolean containsText(String searchTerm) {
        if (getText() == null) {
            return false;
        }
        // String.contains throws NullPointerException for a null searchTerm. An empty searchTerm
        // matches any non-null text.
        return getText().contains(searchTerm);
    }
}
