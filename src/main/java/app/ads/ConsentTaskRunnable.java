/*
 * Runs one of two deferred tasks chosen by switchingField, and the five Object fields are cast to
 * different types in each branch. Case 0 initializes an adapter through ek1's a.o0, using the
 * Context from d01.g or, if that is null, d01.f, and reports any failure through the zw callback.
 * Any other value runs a consent information update. That update may log a debug-device hint, then
 * builds and runs a request, writes the returned status under "consent_status", and sets e.b to
 * the result's second value. Success is scheduled on an executor and failures are posted through
 * b.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.zzffi;
import com.google.android.gms.internal.consent_sdk.zzj;

import java.util.List;

public final class ConsentTaskRunnable implements Runnable {

    /**
     * 0 selects adapter initialization. Every other value selects the consent update.
     */
    public final int switchingField;
    public final Object taskTarget;
    public final Object taskContext;
    public final Object taskCallback;
    public final Object taskListener;
    public final Object taskErrorCallback;

    /**
     * Callers must pass objects of the types their branch casts to. A mismatch shows up only as a
     * ClassCastException when run executes.
     */
    public ConsentTaskRunnable(Object target, Object context, Object callback, Object listener, Object errorCallback, int fieldType) {
        this.switchingField = fieldType;
        this.taskTarget = target;
        this.taskContext = context;
        this.taskCallback = callback;
        this.taskListener = listener;
        this.taskErrorCallback = errorCallback;
    }

    @Override
    public final void run() {
        switch (this.switchingField) {
            case 0:
                d01 initializer = (d01) this.taskTarget;
                ek1 adapterWrapper = (ek1) this.taskContext;
                zw callback = (zw) this.taskCallback;
                List configs = (List) this.taskListener;
                String adapterName = (String) this.taskErrorCallback;
                // getClass() only forces a NullPointerException early if the d01 target is null.
                initializer.getClass();
                try {
                    Context context = (Context) initializer.g.get();
                    if (context == null) {
                        context = initializer.f;
                    }
                    adapterWrapper.getClass();
                    try {
                        // Any Throwable from o0 is rewrapped as zzffi, so the outer catch reports
                        // it. The reported message names adapterName and says it lacks
                        // initialize(), whatever the real cause was.
                        adapterWrapper.a.o0(new w4.b_2<>(context), callback, configs);
                    } catch (Throwable throwable) {
                        throw new zzffi(throwable);
                    }
                } catch (zzffi ignored) {
                    try {
                        callback.a("Failed to initialize adapter. " + adapterName + " does not implement the initialize() method.");
                    } catch (RemoteException remoteException) {
                        // A RemoteException while reporting the failure is only logged, so this
                        // failure path does not throw out of run.
                        d80.zzh("", remoteException);
                    }
                }
                return;
                default:

                    // In this branch target is the manager, context is the Activity, callback
                    // holds the request parameters, and listener and errorCallback are the success
                    // and failure listeners.
                    final e5.g1_2 informationManager = (e5.g1_2) this.taskTarget;
                    final Activity activity = (Activity) this.taskContext;
                    final c7.e_2 parameters = (c7.e_2) this.taskCallback;
                    final c7.d_2 successListener = (c7.d_2) this.taskListener;
                    final c7.c_2 failureListener = (c7.c_2) this.taskErrorCallback;
                    informationManager.getClass();
                    try {
                        c7.a_2 debugSettings = parameters.a;
                        // The hint is logged when no debug settings are given, or when their flag
                        // a is false. With the flag set, nothing is logged.
                        if (debugSettings == null || !debugSettings.a) {
                            String hashedId = e5.k0_2.a(informationManager.a);
                            // The capacity is only a size hint, the id length plus 95. The builder
                            // grows if the text turns out longer.
                            StringBuilder sb = new StringBuilder(String.valueOf(hashedId).length() + 95);
                            sb.append("Use new ConsentDebugSettings.Builder().addTestDeviceHashedId(\"");
                            sb.append(hashedId);
                            sb.append("\") to set this as a debug device.");
                            Log.i("UserMessagingPlatform", sb.toString());
                        }
                        // The request is built from the activity and parameters by f and passed
                        // through a. It is then run against environment g by i1_2.a(), whose
                        // result carries the status in a and a second value in b.
                        final e5.j0_2 requestInfo = informationManager.a(informationManager.f.a(activity, parameters));
                        final e5.j1 environment = informationManager.g;
                        final e5.b_2 result = new e5.i1_2(environment, requestInfo).a();
                        e5.k_2 storage = informationManager.d;
                        int status = result.a;
                        // The status is written, and e.b updated, before the success listener is
                        // handed to the executor.
                        storage.b.edit().putInt("consent_status", status).apply();
                        informationManager.e.b.set(result.b);
                        informationManager.h.a.execute(new v5_2(informationManager, successListener, 2));
                    } catch (zzj error) {
                        // A zzj thrown by the request steps reaches the failure listener
                        // unchanged, posted through b.
                        informationManager.b.post(new e5.v_2(failureListener, error, 1));
                    } catch (RuntimeException runtimeException) {
                        // Any other RuntimeException is wrapped into a zzj with code 1 and the
                        // stack trace appended. If the trace string is empty, the message is the
                        // prefix alone.
                        String trace = String.valueOf(Log.getStackTraceString(runtimeException));
                        final zzj wrapped = new zzj(1, trace.length() != 0
                                ? "Caught exception when trying to request consent info update: ".concat(trace)
                                : new String("Caught exception when trying to request consent info update: "));
                        informationManager.b.post(new dd0(2, failureListener, wrapped));
                    }
                    return;
        }
    }
}
