// Stand-in for android.arch.lifecycle (viewmodel / livedata 1.1), which Maven Central does not serve:
// only the members that support-fragment 28.0.0 calls.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData<T> {
    private final List<Observer<? super T>> observers = new ArrayList<>();
    private T value;
    private boolean hasValue;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.contains(observer)) return;
        observers.add(observer);
        if (observers.size() == 1) onActive();
        if (hasValue) observer.onChanged(value);
    }

    public void removeObserver(Observer<? super T> observer) {
        if (observers.remove(observer) && observers.isEmpty()) onInactive();
    }

    protected void setValue(T value) {
        this.value = value;
        hasValue = true;
        // Every observer gets the value here, whatever its owner's state; the library notifies
        // only owners at least started.
        for (Observer<? super T> observer : new ArrayList<>(observers)) observer.onChanged(value);
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }
}
