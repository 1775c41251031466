package app.ui.base;

import kotlin.jvm.internal.Intrinsics;

public final class NonNullPredicate<T> implements io.reactivex.functions.Predicate {

    public static final NonNullPredicate INSTANCE = new NonNullPredicate<>();

    @Override
    public boolean test(Object o) {
        String text = (String) o;
        // Every non-null query passes. A null query throws instead of being filtered out.
        if (text != null) {
            return true;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
