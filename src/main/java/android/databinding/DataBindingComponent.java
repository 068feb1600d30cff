package android.databinding;

/**
 * What data binding generates for an app that has no binding adapters of its own: an empty component.
 */
public interface DataBindingComponent {
}
