/*
 * Lets an object that implements Injectable receive this component through inject and pull its
 * dependencies from it.
 */
package app.di;

public interface AppComponent {

    interface Injectable {
        void inject(AppComponent appComponent);
    }

}
