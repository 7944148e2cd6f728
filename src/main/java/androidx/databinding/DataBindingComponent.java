package androidx.databinding;

/**
 * The app's binding component. The calendar layouts use only static binding adapters, so it
 * provides no adapter instances.
 */
public interface DataBindingComponent {
}
