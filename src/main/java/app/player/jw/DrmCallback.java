/*
 * Implements u through two a overloads that take a UUID with either a q_2.c or a q_2.a request.
 */
package app.player.jw;

import b.g.a.b.u0.q_2;
import b.g.a.b.u0.u;

import java.util.UUID;

public final class DrmCallback implements u {

    public final byte[] a(UUID playWideUuid, q_2.c request) {
        throw null;
    }


    public final byte[] a(UUID playWideUuid, q_2.a request) {
        throw null;
    }



}
