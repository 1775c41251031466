// Stand-in for ExoPlayer 2.10's ExoMediaDrm (b.g.a.b.u0.q_2): its KeyRequest (a) and
// ProvisionRequest (c).
package b.g.a.b.u0;

public interface q_2 {
    final class a {
        public final byte[] data;
        public final String licenseServerUrl;

        public a(byte[] data, String licenseServerUrl) {
            this.data = data;
            this.licenseServerUrl = licenseServerUrl;
        }
    }

    final class c {
        public final byte[] data;
        public final String defaultUrl;

        public c(byte[] data, String defaultUrl) {
            this.data = data;
            this.defaultUrl = defaultUrl;
        }
    }
}
