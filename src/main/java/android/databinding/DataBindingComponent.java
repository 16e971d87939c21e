package android.databinding;

/**
 * The component the data binding compiler generates in an app; this app's bindings use no
 * component adapters, so it is empty.
 */
public interface DataBindingComponent {
}
