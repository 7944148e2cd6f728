/*
 * A mutable holder for one sura's name and three display flags. Every boolean starts false, so a
 * new row is hidden, disabled and unchecked until its setters are called.
 */
package app.data;

/**
 * A sura row of the reader download list.
 */
public class Flags {

    private String name;
    /**
     * The three flags are independent; no setter changes another.
     */
    private boolean visible;
    private boolean enabled;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
