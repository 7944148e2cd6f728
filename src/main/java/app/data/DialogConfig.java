package app.data;

/**
 * The content of a pushed notification, with up to three link buttons. style carries the
 * Islamic date offset.
 */
public class DialogConfig {

    private String title;
    private String subtitle;
    private String message;
    private String confirmText;
    private String cancelText;
    private int style;
    private Button onConfirm;
    private Button onCancel;
    private Button onDismiss;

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

    public static class Button {

        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
