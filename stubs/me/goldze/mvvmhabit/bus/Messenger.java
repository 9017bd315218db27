// Stand-in for me.goldze.mvvmhabit.bus.Messenger (MVVMHabit, not served on Maven Central): the
// message bus that pages unregister their view models from when they are destroyed. Nothing in
// the app registers with it, so there is never a registration to drop.
package me.goldze.mvvmhabit.bus;

public class Messenger {
    private static final Messenger DEFAULT = new Messenger();

    public static Messenger getDefault() {
        return DEFAULT;
    }

    public void unregister(Object recipient) {
    }
}
