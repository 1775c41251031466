package app.ui.base;

public final class NonNullPredicate<T> implements k.a.n.e {

    public static final NonNullPredicate INSTANCE = new NonNullPredicate<>();

    @Override
    public boolean a(Object o) {
        String text = (String) o;
        // Every non-null query passes. A null query throws instead of being filtered out.
        if (text != null) {
            return true;
        }
        n.k.b.d.a("it");
        throw null;
    }
}
