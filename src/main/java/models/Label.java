/*
 * Immutable wrapper around one label string set by the constructor.
 */
package models;

public class Label {
    String label;

    public Label(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
