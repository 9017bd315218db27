// Stand-in for androidx.databinding.DataBindingComponent, which the databinding compiler
// generates per app. No binding adapter here is an instance method, so it declares no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
