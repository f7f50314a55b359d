package androidx.databinding;

/** What the data-binding annotation processor generates: the (empty) component of this app's bindings. */
public interface DataBindingComponent {
}
