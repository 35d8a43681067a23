/*
 * Returns sy1 from both zza() and zzb(). Each call to a returns a new yz1 built around the given
 * sz1.
 */
package app.ads;

import java.security.GeneralSecurityException;
import java.util.logging.Logger;

public final class WrapperFactory implements tz1 {
    public static final Logger logger = Logger.getLogger(WrapperFactory.class.getName());

    @Override
    public final Object a(sz1 source) throws GeneralSecurityException {
        return new yz1(source);
    }

    @Override
    public final Class zza() {
        return sy1.class;
    }

    @Override
    public final Class zzb() {
        return sy1.class;
    }
}
