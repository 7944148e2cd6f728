/*
 * A mutable bean that is filled one field at a time through setters and then read by the code that
 * shows the notification. Each of the three Button fields holds an optional caption and URL pair.
 * A field that was never set is returned as null by its getter, and style as 0, so readers should
 * check each value before using it.
 */
package app.data;

/**
 * The content of a pushed notification, with up to three link buttons. style carries the
 * Islamic date offset. CustomPushReceiver fills it: subtitle is the text, message the summary,
 * confirmText the update link and cancelText the image link.
 */
public class DialogConfig {

    private String title;
    private String subtitle;
    private String message;
    private String confirmText;
    private String cancelText;
    private int style;
    /**
     * onConfirm, onCancel and onDismiss are independent of each other: any one, any two or all
     * three may be null. They are also separate from confirmText and cancelText, so setting one of
     * those texts does not create a button.
     */
    private Button onConfirm;
    private Button onCancel;
    private Button onDismiss;
    private int type;
    private boolean force;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setOnConfirm(Button onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void setOnCancel(Button onCancel) {
        this.onCancel = onCancel;
    }

    public void setOnDismiss(Button onDismiss) {
        this.onDismiss = onDismiss;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getMessage() {
        return message;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public int getStyle() {
        return style;
    }

    public Button getOnConfirm() {
        return onConfirm;
    }

    public Button getOnCancel() {
        return onCancel;
    }

    public Button getOnDismiss() {
        return onDismiss;
    }

    /**
     * An immutable caption and URL pair; both are set only in the constructor, and neither is
     * checked for null or for the URL's format.
     */
    public static class Button {

        private String title;
        private String url;

        public Button(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
