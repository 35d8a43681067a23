/*
 * Pairs an a32 with one primitive class. The constructor accepts the class only if a32's b map has
 * it as a key, or if it is Void. createKey parses a serialized format through a32's factory,
 * checks it, builds a key from it, and packs the type name, the serialized key and the material
 * type into a b72. getPrimitive checks a key with e, then asks g for an object of the stored
 * class, and refuses when that class is Void.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgti;

import java.security.GeneralSecurityException;

public class TypedKeyManager implements yy1 {
    public final a32 keyManager;
    public final Class primitiveClass;

    public TypedKeyManager(a32 keyManager, Class primitiveClass) {
        // Void is accepted even when it is not in keyManager.b. The result can still create keys,
        // but its getPrimitive always throws.
        if (keyManager.b.keySet().contains(primitiveClass) || Void.class.equals(primitiveClass)) {
            this.keyManager = keyManager;
            this.primitiveClass = primitiveClass;
            return;
        }
        throw new IllegalArgumentException(
                String.format("Given internalKeyMananger %s does not support primitive class %s",
                        new Object[]{keyManager.toString(), primitiveClass.getName()}));
    }

    public final b72 createKey(q92 serializedFormat) throws GeneralSecurityException {
        try {
            z22 factory = this.keyManager.a();
            tb2 format = factory.b(serializedFormat);
            // d checks the parsed format before a builds the key from it.
            factory.d(format);
            tb2 key = factory.a(format);
            na2 builder = b72.v();
            String keyTypeName = this.keyManager.d();
            // This check comes before every setter. When builder.c is set, o() runs and the flag
            // is cleared before builder.b is written.
            if (builder.c) {
                builder.o();
                builder.c = false;
            }
            b72.B((b72) builder.b, keyTypeName);
            o92 serializedKey = key.i();
            if (builder.c) {
                builder.o();
                builder.c = false;
            }
            b72.C((b72) builder.b, serializedKey);
            int materialType = this.keyManager.b();
            if (builder.c) {
                builder.o();
                builder.c = false;
            }
            b72.D((b72) builder.b, materialType);
            return (b72) builder.m();
        } catch (zzgti e) {
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }

    public final Object getPrimitive(tb2 key) throws GeneralSecurityException {
        if (!Void.class.equals(this.primitiveClass)) {
            // e runs first on the key, and g is reached only if e returns normally.
            this.keyManager.e(key);
            return this.keyManager.g(key, this.primitiveClass);
        }
        throw new GeneralSecurityException("Cannot create a primitive for Void");
    }
}
