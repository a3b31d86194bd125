// Stand-in for android.arch.lifecycle (viewmodel / livedata 1.1), which Maven Central does not serve:
// only the members that support-fragment 28.0.0 calls.
package android.arch.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
    final HashMap<String, ViewModel> map = new HashMap<>();

    public final void clear() {
        for (ViewModel vm : map.values()) vm.onCleared();
        map.clear();
    }
}
