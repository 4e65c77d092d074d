/*
 * Key manager for the Tink KmsAeadKey type, whose key material is marked REMOTE. It parses i34
 * keys from bytes, validates a key by passing key.c() and 0 to v54.a, and supplies a bx3 key
 * factory typed on l34.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KmsAeadKeyManager extends jv3 {

    public KmsAeadKeyManager() {
        super(i34.class, new ax3(xu3.class));
    }

    @Override
    public final String a_4() {
        return "type.googleapis.com/google.crypto.tink.KmsAeadKey";
    }

    @Override
    public final l24 a_6() {
        return l24.REMOTE;
    }

    @Override
    public final void a(i94 message) throws GeneralSecurityException {
        i34 key = (i34) message;
        v54.a(key.c(), 0);
    }

    @Override
    public final i94 a(y64 bytes) {
        return i34.a(bytes, m74.a());
    }

    @Override
    public final gv3<l34, i34> a_3() {
        return new bx3(this, l34.class);
    }

}
