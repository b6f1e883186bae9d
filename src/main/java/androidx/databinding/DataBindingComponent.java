package androidx.databinding;

/**
 * The binding component that the data-binding compiler writes into each app: it hands out the
 * instances of the app's binding-adapter classes. This app declares no instance binding adapters,
 * so it has no members.
 */
public interface DataBindingComponent {
}
