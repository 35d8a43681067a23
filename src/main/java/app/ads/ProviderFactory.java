/*
 * Builds one of two objects, chosen by factoryType, each time zzb() is called, from values the
 * stored providers return at that moment. Case 0 builds a yy0 from all five providers. Any other
 * value builds an sf1 from dependencyProvider, stringProvider and the static n80.a, and does not
 * read clockProvider or nameProvider.
 */
package app.ads;

import java.util.concurrent.ScheduledExecutorService;

public final class ProviderFactory implements jf2 {
    public final int factoryType;
    public final rf2 contextProvider;
    public final rf2 clockProvider;
    public final rf2 dependencyProvider;
    public final rf2 stringProvider;
    public final rf2 nameProvider;

    public ProviderFactory(
            rf2 contextProvider,
            jf2 clockProvider,
            rf2 dependencyProvider,
            rf2 stringProvider,
            rf2 nameProvider,
            int factoryType) {
        this.factoryType = factoryType;
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.dependencyProvider = dependencyProvider;
        this.stringProvider = stringProvider;
        this.nameProvider = nameProvider;
    }

    @Override
    public final Object zzb() {
        switch (this.factoryType) {
            case 0:
                // The providers are asked again on every call, so each call makes a new yy0.
                // clockProvider and dependencyProvider are cast to re0 and tn0, and
                // dependencyProvider is read through a() rather than zzb().
                return new yy0(
                        (fz0) this.contextProvider.zzb(),
                        ((re0) this.clockProvider).zzb(),
                        ((tn0) this.dependencyProvider).a(),
                        (String) this.stringProvider.zzb(),
                        (String) this.nameProvider.zzb());
            default:
                // oz1.j is called on contextProvider's a.g() value and on n80.a, and its results
                // are discarded. The sf1 itself receives the static m80 instance.
                oz1.j(((gg1) this.contextProvider).a.g());
                p70 provider = (p70) this.dependencyProvider.zzb();
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.stringProvider.zzb();
                m80 instance = n80.a;
                oz1.j(instance);
                return new sf1(provider, scheduledExecutorService, instance);
        }
    }
}
