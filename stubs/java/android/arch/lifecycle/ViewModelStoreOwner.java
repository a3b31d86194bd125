// Stand-in for android.arch.lifecycle (viewmodel / livedata 1.1), which Maven Central does not serve:
// only the members that support-fragment 28.0.0 calls.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
