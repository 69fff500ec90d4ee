// Stand-in for the androidx.databinding runtime (not served by the registry): the app's merged mapper, in the style the build tools generate.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.hl.deeniyatsyllabus.DataBinderMapperImpl());
    }
}
