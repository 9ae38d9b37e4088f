package android.databinding;

/**
 * The app declares no binding adapters as instance methods, so the component has no getters.
 */
public interface DataBindingComponent {
}
