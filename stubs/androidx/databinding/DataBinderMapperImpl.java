// Stand-in for androidx.databinding.DataBinderMapperImpl, which the databinding compiler
// generates for the app module: the root mapper DataBindingUtil uses. It starts from the app's
// mapper, which collects com.zenbenia.ui's and the libraries' mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.example.myzce.DataBinderMapperImpl());
    }
}
