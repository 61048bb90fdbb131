/* Stand-in for the data-binding runtime (not served): the component that generated bindings pass around. */
package androidx.databinding;

public interface DataBindingComponent {
}
