/*
 * Mutable record of a title, a date stored as a long, a color, a level and an enabled flag. Every
 * field has a getter, but level has no setter, so only the constructor sets it.
 */
package unnamed;

public class DateEntry {

    public String title;
    public long date;
    public int color;
    public int level;
    public boolean enabled;

    public DateEntry(String title, long date, int color, int level, boolean enabled) {
        this.title = title;
        this.date = date;
        this.color = color;
        this.level = level;
        this.enabled = enabled;
    }

    public int getLevel() {
        return level;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public long getDate() {
        return date;
    }

    public int getColor() {
        return color;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTitle(String t) {
        title =  t;
    }

    public void setEnabled(boolean enabled) {this.enabled = enabled;}

    /**
     * Prints only title, color and date. Two entries that differ only in level or enabled print
     * the same text.
     */
    @Override
    public String toString() {
        String item = "Title: " + title + ", " +
        "Color: " + color + ", " +
        "Date: " + date;
        return item;
    }
}
