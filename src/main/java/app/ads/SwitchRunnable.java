/*
 * The run method executes one of four actions on a single target: indices 0, 1 and 2 each have
 * their own action, and any other index takes the last one. Each branch casts target to its own
 * type, so a mismatched pairing of target and index throws ClassCastException only when run
 * executes.
 */
package app.ads;

public final class SwitchRunnable implements Runnable {
    public final int switchingField;
    public final Object target;

    public SwitchRunnable(Object target, int index) {
        this.switchingField = index;
        this.target = target;
    }

    @Override
    public final void run() {
        // The index given at construction selects the task to run on the target.
        switch (this.switchingField) {
            case 0:
                ((px) this.target).zzc();
                return;
            case 1:
                // When ia0.g is null this branch does nothing. Otherwise the player is cast to
                // m90, sent "pause", b() is called, and h is cleared last.
                f90 player = ((ia0) this.target).g;
                if (player != null) {
                    m90 controller = (m90) player;
                    controller.c("pause");
                    controller.b();
                    controller.h = false;
                    return;
                }
                return;
            case 2:
                ((ai0) this.target).b();
                return;
            default:
                li2 owner = (li2) this.target;
                // The event from B() is passed to D along with code 1028 and a zl0 built on that
                // same event. f.c() is called only afterwards.
                xh2 event = owner.B();
                owner.D(event, 1028, new zl0(event, 9));
                owner.f.c();
                return;
        }
    }
}
