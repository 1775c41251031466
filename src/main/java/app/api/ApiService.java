/*
 * Groups the two service types that the component builds and hands to every injector.
 */
package app.api;

/** The authenticated service the DI graph creates; NoAuth is the service used before sign-in. */
public interface ApiService extends MobileApi {

    interface NoAuth extends AccountApi {
    }
}
