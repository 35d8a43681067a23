/*
 * Wires a zc0 web view to a set of injected collaborators. The constructor stores seventeen
 * dependencies. setUpAdView hands many of them to the view's zzP() object, attaches touch and
 * click listeners, registers the view with adViewReporter, installs a handler for the
 * "/trackActiveViewUnit" message and records the view in webViewClientHelper. loadUrlAndWait is a
 * separate static helper: it returns a p80 at once and leaves that p80 to a q22 placed on zzP()
 * before J is called.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzb;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class AdViewSetup {
    public final xn0
            adLoader;
    public final ro0
            adEventReporter;
    public final yo0
            adViewStateTracker;
    public final ep0
            adEventListener;
    public final vp0
            adInteractionHandler;
    public final Executor
            executor;
    public final dr0
            adViewReporter;
    public final hi0
            webViewClientHelper;
    public final zzb
            adMessenger;
    public final a60
            adTimer;
    public final w9_2
            adAnalyticsLogger;
    public final qp0
            adErrorHandler;
    public final t41
            adRendererConfig;
    public final kn1
            adStateManager;
    public final cz0
            adUrlResolver;
    public final dm1
            adCookieStore;
    public final fr0
            adFetcher;

    /**
     * Returns without blocking. The q22 holding the same p80 goes into zzP().g before J runs, so
     * the hook is already in place when J starts.
     */
    public static final p80 loadUrlAndWait(zc0 adWebView, String url, String content) {
        p80 result = new p80();
        adWebView.zzP().g = new q22(result);
        adWebView.J(url, content);
        return result;
    }

    public final void setUpAdView(
            zc0 adWebView,
            boolean enabled,
            gv handler) {
        // The sx0, tx0, ux0 and e0_2 wrappers each receive this instance. The three null arguments
        // leave those slots of b empty.
        adWebView.zzP().b(new sx0(this), this.adViewStateTracker, this.adEventListener, new tx0(this),
                new ux0(this), enabled, handler, this.adMessenger, new e0_2(this), this.adTimer,
                this.adRendererConfig, this.adStateManager, this.adUrlResolver,
                this.adCookieStore, null, this.adFetcher, null, null);
        adWebView.setOnTouchListener(new vx0(this));
        adWebView.setOnClickListener(new wx0(this));
        // The analytics step runs only when the wo.Z1 value read through zzba.zzc() is true and
        // adAnalyticsLogger.b is non-null.
        if (((Boolean) zzba.zzc().a(wo.Z1)).booleanValue()) {
            s9_2 analytics = this.adAnalyticsLogger.b;
            if (analytics != null) {
                analytics.zzn(adWebView);
            }
        }
        // adViewReporter receives the view twice, once directly and once wrapped in xx0, both
        // paired with executor, and then t0 is called on the view.
        this.adViewReporter.r0(adWebView, this.executor);
        this.adViewReporter.r0(new xx0(adWebView), this.executor);
        this.adViewReporter.t0(adWebView);
        // The handler for this message path gets both this instance and the view.
        adWebView.D("/trackActiveViewUnit", new yx0(this, adWebView));
        hi0 helper = this.webViewClientHelper;
        // getClass() here fails fast with a NullPointerException if webViewClientHelper is null.
        // The view is then stored through a WeakReference, so helper.j does not keep it from being
        // collected.
        helper.getClass();
        helper.j = new WeakReference<>(adWebView);
    }

    public AdViewSetup(
            xn0 adLoader,
            ro0 adEventReporter,
            yo0 adViewStateTracker,
            ep0 adEventListener,
            vp0 adInteractionHandler,
            Executor executor,
            dr0 adViewReporter,
            hi0 webViewClientHelper,
            zzb adMessenger,
            a60 adTimer,
            w9_2 adAnalyticsLogger,
            qp0 adErrorHandler,
            t41 adRendererConfig,
            kn1 adStateManager,
            cz0 adUrlResolver,
            dm1 adCookieStore,
            fr0 adFetcher) {
        // Each dependency is stored exactly as passed, with no checks.
        this.adLoader = adLoader;
        this.adEventReporter = adEventReporter;
        this.adViewStateTracker = adViewStateTracker;
        this.adEventListener = adEventListener;
        this.adInteractionHandler = adInteractionHandler;
        this.executor = executor;
        this.adViewReporter = adViewReporter;
        this.webViewClientHelper = webViewClientHelper;
        this.adMessenger = adMessenger;
        this.adTimer = adTimer;
        this.adAnalyticsLogger = adAnalyticsLogger;
        this.adErrorHandler = adErrorHandler;
        this.adRendererConfig = adRendererConfig;
        this.adStateManager = adStateManager;
        this.adUrlResolver = adUrlResolver;
        this.adCookieStore = adCookieStore;
        this.adFetcher = adFetcher;
    }
}
