// Stand-in for me.goldze.mvvmhabit.binding.command.BindingAction (MVVMHabit, not served on Maven
// Central): the parameterless action a BindingCommand runs.
package me.goldze.mvvmhabit.binding.command;

public interface BindingAction {
    void call();
}
