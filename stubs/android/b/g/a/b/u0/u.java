// Stand-in for ExoPlayer 2.10's MediaDrmCallback (b.g.a.b.u0.u).
package b.g.a.b.u0;

import java.util.UUID;

public interface u {
    /** executeProvisionRequest */
    byte[] a(UUID uuid, q_2.c request) throws Exception;

    /** executeKeyRequest */
    byte[] a(UUID uuid, q_2.a request) throws Exception;
}
