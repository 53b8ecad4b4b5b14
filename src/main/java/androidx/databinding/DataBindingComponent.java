package androidx.databinding;

/**
 * What the data-binding compiler generates for an app that declares no binding adapters: an
 * empty component (the runtime library leaves it to the app).
 */
public interface DataBindingComponent {
}
