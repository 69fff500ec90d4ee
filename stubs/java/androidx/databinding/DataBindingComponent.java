// Stand-in for the androidx.databinding runtime (not served by the registry): the component handed to bindings (no binding adapters here, so no members).
package androidx.databinding;

public interface DataBindingComponent {
}
