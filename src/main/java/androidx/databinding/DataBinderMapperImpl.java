package androidx.databinding;

/**
 * The app's binding mapper, which DataBindingUtil loads by this name: the calendar library's
 * layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mivino.calender.CalenderDataBinderMapper());
    }
}
