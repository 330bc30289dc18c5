// Stands in for androidx.databinding.DataBindingComponent, the interface the data-binding
// compiler generates for an app (it is in no published artifact). Empty: no binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
