// Stand-in for me.goldze.mvvmhabit.BR, the variable-id class the databinding compiler writes for
// the MVVMHabit library in an app build: it carries the app's ids (see com.zenbenia.ui.BR).
package me.goldze.mvvmhabit;

public class BR {
    public static final int _all = 0;

    public static final int itemData = 3;

    public static final int toolbarViewModel = 1;

    public static final int viewModel = 4;

    public static final int viewmodel = 2;
}
