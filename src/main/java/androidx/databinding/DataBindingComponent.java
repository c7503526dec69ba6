package androidx.databinding;

/**
 * What the data-binding compiler generates for an app whose binding adapters are all static: an
 * empty component. The binding classes and the mappers take it as their first argument.
 */
public interface DataBindingComponent {
}
