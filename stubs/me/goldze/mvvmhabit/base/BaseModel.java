// Stand-in for me.goldze.mvvmhabit.base.BaseModel (MVVMHabit, not served on Maven Central): the
// model type the view models are parameterised with.
package me.goldze.mvvmhabit.base;

public class BaseModel {

    public BaseModel() {
    }
}
