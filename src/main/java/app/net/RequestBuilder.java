/*
 * Holds five untyped slots (url, method, client, config, extras) whose meaning depends on which
 * constructor filled them, and offers a builder or helper for each role read from those slots. The
 * roles are crash-report records, HTTP requests, cached DRM sessions, a custom-tabs prefetch hint,
 * cached reCAPTCHA token tasks, client settings and installation results. The report builders list
 * every missing required slot before they throw, and the HTTP setters validate their input before
 * storing it. Each method casts the slots to the types its role expects, so it must only be called
 * on an instance built for that role.
 */
package app.net;

import app.dispatch.EffectsUtil;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import visit.BinaryClient;
import visit.NodeIndex;
import visit.NodePair;

import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import policy.LoadRetryPolicy;

import mapping.NodeMapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import source.HttpSourceFactory;

import report.AppRecord;
import report.EventApp;
import report.EventDevice;
import report.EventLog;
import report.EventRecord;
import report.ExceptionData;
import report.ExceptionRecord;
import report.ExecutionData;
import report.ExecutionRecord;
import report.ExitInfoData;
import report.FrameRecord;
import report.ReportList;
import report.SignalData;

import media.DrmConfig;
import media.MediaConstants;
import media.MediaEntry;

import app.dispatch3.CoroutineScopes;
import app.cache.CacheHelper;
import checks.Checks;
import license.LikeReference;

import http.HttpRequest;
import http.RequestContent;
import http.WebAddress;

import drm.AudioSinkImpl;
import drm.MediaDrmProviders;
import drm.SessionManager;

import tree.TreeNode;

import collect.IntArrays;
import util.Platform;
import customtabs.TabsCallback;
import customtabs.TabsService;
import customtabs.TabsServiceProxy;
import customtabs.TabsServiceStub;
import recaptcha.TokenRequestContinuation;
import platform.AppInstance;
import store.KeyedStore;
import parts.PartEntry;
import parts.PartGroup;
import signin.SignInOptions;
import client.ClientSettings;
import collection.ScopeSet;
import installations.AuthTokenResult;
import installations.InstallationResult;
import installations.ResponseCode;
import headers.HeadersBuilder;

public final class RequestBuilder extends Object implements BinaryClient {
    /**
     * Each slot is reused per role; for example url is a report timestamp, a web address, a lock
     * object or a token-task map, depending on the constructor.
     */
    public Object client;
    public Object config;
    public Object extras;
    public Object method;
    public Object url;

    // The kind selects which of the builder's roles gets its default state.
    public RequestBuilder(int kind) {
        // Kind 4 stores only a fresh lock object in url, which getDrmSession synchronizes on. Kind
        // 5 sets the default sign-in options in extras. Kind 14 sets the HTTP defaults: no tags,
        // GET and an empty headers builder. Any other kind leaves all five slots null.
        if(kind != 4) {
            if(kind != 5) {
                if(kind != 14) {
                    return;
                }
                this.extras = Collections.emptyMap();
                this.method = "GET";
                this.client = new HeadersBuilder(1);
                return;
            }
            this.extras = SignInOptions.DEFAULT;
            return;
        }
        this.url = new Object();
    }

    /**
     * Slot order matches the arguments of buildEvent, so building right after this constructor
     * gives an equal record.
     */
    public RequestBuilder(EventRecord event) {
        this.url = event.timestamp;
        this.method = event.type;
        this.client = event.app;
        this.config = event.device;
        this.extras = event.log;
    }

    /**
     * Same slot layout as buildExecution reads, so this builder round-trips an existing record.
     */
    public RequestBuilder(AppRecord appRecord) {
        this.url = appRecord.execution;
        this.method = appRecord.attributes;
        this.client = appRecord.internalKeys;
        this.config = appRecord.background;
        this.extras = appRecord.uiOrientation;
    }

    /**
     * In the token role, url maps a site key or "*" to its token task, and config is the auth
     * instance used to fetch a new token on a cache miss.
     */
    public RequestBuilder(AppInstance appInstance, FirebaseAuth auth) {
        KeyedStore store = new KeyedStore(4);
        this.url = new HashMap<>();
        this.client = appInstance;
        this.config = auth;
        this.extras = store;
    }

    public RequestBuilder(PartGroup group, PartEntry first, PartEntry second, PartEntry third, PartEntry fourth) {
        this.url = group;
        this.method = first;
        this.client = second;
        this.config = third;
        this.extras = fourth;
    }

    /**
     * mayLaunchUrl reads the service from method and the callback from client; extras starts null,
     * so no session id is sent until something sets it.
     */
    public RequestBuilder(TabsService service, SessionCallback callback, ComponentName componentName) {
        this.url = new Object();
        this.method = service;
        this.client = callback;
        this.config = componentName;
        this.extras = null;
    }

    public RequestBuilder(HttpRequest request) {
        this.extras = Collections.emptyMap();
        this.url = request.url;
        this.method = request.method;
        this.config = request.body;
        Map tags = request.tags;
        // Non-empty tags go into a new LinkedHashMap, so later setTag calls leave the request's
        // own map untouched. Empty tags keep the immutable empty map, which setTag swaps out
        // before its first put.
        this.extras = tags.isEmpty() ? Collections.emptyMap() : new LinkedHashMap<>(tags);
        this.client = request.headers.newBuilder();
    }

    @Override
    public final Object visitEntry(TreeNode node, Object first, Object second) {
        Void firstValue = (Void)first;
        Void secondValue = (Void)second;
        if(((NodeIndex)this.url).lookup(node) == null) {
            List entries = (List)this.method;
            NodePair pair = new NodePair(((TreeNode)this.client).resolve(node), ((NodeMapper)this.config).map(node));
            entries.add(pair);
        }
        return null;
    }

    public final EventRecord buildEvent() {
        // Each missing required slot appends its name, so a null timestamp and a null device throw
        // "Missing required properties: timestamp device". The log slot is optional.
        String missing = "";
        if(((Long)this.url) == null) {
            missing = " timestamp";
        }
        if(((String)this.method) == null) {
            missing += " type";
        }
        if(((EventApp)this.client) == null) {
            missing = EffectsUtil.concat2(missing, " app");
        }
        if(((EventDevice)this.config) == null) {
            missing = EffectsUtil.concat2(missing, " device");
        }
        if(!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new EventRecord(((Long)this.url), ((String)this.method), ((EventApp)this.client), ((EventDevice)this.config), ((EventLog)this.extras));
    }

    public final AppRecord buildExecution() {
        // Only execution and uiOrientation are required; the method, client and config slots may
        // stay null.
        String missing = "";
        if(((ExecutionData)this.url) == null) {
            missing = " execution";
        }
        if(((Integer)this.extras) == null) {
            missing += " uiOrientation";
        }
        if(!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new AppRecord(((ExecutionData)this.url), ((ReportList)this.method), ((ReportList)this.client), ((Boolean)this.config), ((Integer)this.extras));
    }

    public final ExecutionRecord buildSignal() {
        // Only signal and binaries are required; the url, method and client slots may be null in
        // the built record.
        String missing = "";
        if(((SignalData)this.config) == null) {
            missing = " signal";
        }
        if(((ReportList)this.extras) == null) {
            missing += " binaries";
        }
        if(!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new ExecutionRecord(((ReportList)this.url), ((ExceptionData)this.method), ((ExitInfoData)this.client), ((SignalData)this.config), ((ReportList)this.extras));
    }

    public final ExceptionRecord buildStackTrace() {
        // Type, frames and overflowCount are required, while the method and config slots may be
        // null.
        String missing = "";
        if(((String)this.url) == null) {
            missing = " type";
        }
        if(((ReportList)this.client) == null) {
            missing += " frames";
        }
        if(((Integer)this.extras) == null) {
            missing = EffectsUtil.concat2(missing, " overflowCount");
        }
        if(!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new ExceptionRecord(((String)this.url), ((String)this.method), ((ReportList)this.client), ((ExceptionData)this.config), ((Integer)this.extras));
    }

    public final FrameRecord buildFrame() {
        // Four slots are required; only the client string may be null. With only pc set, the
        // message ends " symbol offset importance".
        String missing = "";
        if(((Long)this.url) == null) {
            missing = " pc";
        }
        if(((String)this.method) == null) {
            missing += " symbol";
        }
        if(((Long)this.config) == null) {
            missing = EffectsUtil.concat2(missing, " offset");
        }
        if(((Integer)this.extras) == null) {
            missing = EffectsUtil.concat2(missing, " importance");
        }
        if(!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new FrameRecord(((Long)this.url), ((String)this.method), ((String)this.client), ((Long)this.config), ((Integer)this.extras));
    }

    public final HttpRequest build() {
        // The url is the only required part; the request's constructor reads the method, headers,
        // body and tags from this builder.
        if(((WebAddress)this.url) == null) {
            throw new IllegalStateException("url == null");
        }
        return new HttpRequest(this);
    }

    public final AudioSinkImpl createSession(DrmConfig drmConfig) {
        // A preset source factory in config wins. Otherwise a new one is made, using the extras
        // string as its user agent.
        HttpSourceFactory factory = (HttpSourceFactory)this.config;
        if(factory == null) {
            factory = new HttpSourceFactory();
            factory.userAgent = ((String)this.extras);
        }
        // A missing license URI becomes null rather than the string "null".
        LikeReference callback = new LikeReference(drmConfig.licenseUri == null ? null : drmConfig.licenseUri.toString(), drmConfig.forceDefaultUri, factory);
        for(Map.Entry entry: (Set<Map.Entry>)drmConfig.requestHeaders.entrySet()) {
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();
            // These getClass calls throw NullPointerException on a null header key or value before
            // anything is stored.
            key.getClass();
            value.getClass();
            // Puts happen under the map's own lock, matching any other code that locks
            // requestProperties.
            synchronized((Map)callback.requestProperties) {
                ((Map)callback.requestProperties).put(key, value);
            }
        }
        HashMap parameters = new HashMap();
        UUID nilUuid = MediaConstants.UUID_NIL;
        LoadRetryPolicy retryPolicy = new LoadRetryPolicy(3);
        UUID scheme = drmConfig.scheme;
        com.revenuecat.purchases.b_2 drmProvider = MediaDrmProviders.DEFAULT;
        // Fails fast with NullPointerException when the config has no scheme.
        scheme.getClass();
        boolean multiSession = drmConfig.multiSession;
        boolean playClearContent = drmConfig.playClearContent;
        int[] trackTypes = IntArrays.toArray(drmConfig.sessionTrackTypes);
        for(int trackType: trackTypes) {
            boolean supported = true;
            // Only track types 1 and 2 pass; any other value makes checkArgument throw before a
            // session is built.
            if(trackType != 2 && trackType != 1) {
                supported = false;
            }
            Checks.checkArgument(supported);
        }
        byte[] keySetId = null;
        // The session gets a clone of the track types, so it does not share the array that was
        // checked above.
        AudioSinkImpl session = new AudioSinkImpl(scheme, drmProvider, callback, ((Map)parameters), multiSession, trackTypes.clone(), playClearContent, retryPolicy, 300000L);
        byte[] configKeySetId = drmConfig.keySetId;
        // The key set id is copied, so later writes to the config's array do not reach the
        // session.
        if(configKeySetId != null) {
            keySetId = Arrays.copyOf(configKeySetId, configKeySetId.length);
        }
        // The mode and offline key set may only be set while the new session has no open sessions.
        Checks.checkState(session.sessions.isEmpty());
        session.mode = 0;
        session.offlineKeySetId = keySetId;
        return session;
    }

    /**
     * Throws NullPointerException when the entry has no properties. Returns the unsupported
     * manager when there is no DRM config or the SDK is below 18.
     */
    public final SessionManager getDrmSession(MediaEntry entry) {
        entry.properties.getClass();
        DrmConfig drmConfig = entry.properties.drmConfig;
        if(drmConfig != null && Platform.SDK_INT >= 18) {
            // Requires a constructor that put a lock object in url, such as kind 4. A new session
            // is built only when the config differs from the last one in method, so repeat calls
            // with an equal config return the cached manager from client.
            synchronized(this.url) {
                if(!Platform.areEqual(drmConfig, ((DrmConfig)this.method))) {
                    this.method = drmConfig;
                    this.client = this.createSession(drmConfig);
                }
                SessionManager manager = (SessionManager)this.client;
                manager.getClass();
                return manager;
            }
        }
        return SessionManager.UNSUPPORTED;
    }

    /**
     * Needs the headers builder in client, which kind 14 and the HttpRequest constructor set.
     */
    public final void log(String value) {
        ((HeadersBuilder)this.client).add(value);
    }

    public final void mayLaunchUrl(Uri uri) {
        // The session id goes into the bundle only when one is held in extras.
        Bundle bundle = new Bundle();
        PendingIntent sessionId = (PendingIntent)this.extras;
        if(sessionId != null) {
            bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", sessionId);
        }
        try {
            TabsService service = (TabsService)this.method;
            IInterface callback = (TabsCallback)this.client;
            TabsServiceProxy proxy = (TabsServiceProxy)service;
            // Throws NullPointerException when no service was given; no RemoteException is raised
            // in that case.
            proxy.getClass();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The parcel is written in a fixed order: token, callback binder or null, a 1/0
                // flag followed by the uri when present, flag 1 with the bundle, then a null list,
                // sent as transaction code 4.
                data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                if(uri != null) {
                    data.writeInt(1);
                    uri.writeToParcel(data, 0);
                }
                else {
                    data.writeInt(0);
                }
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
                data.writeTypedList(null);
                if(!proxy.remote.transact(4, data, reply, 0)) {
                    int fallbackCode = TabsServiceStub.fallbackCode;
                }
                // A failure reported by the remote side is rethrown here. The returned int is read
                // but ignored.
                reply.readException();
                reply.readInt();
            }
            finally {
                reply.recycle();
                data.recycle();
            }
        }
        catch(RemoteException remoteException) {
            // The remote service is gone; the hint is simply dropped.
        }
    }

    public final void setMethod(String name, RequestContent body) {
        if(name == null) {
            throw new NullPointerException("method == null");
        }
        if(name.length() == 0) {
            throw new IllegalArgumentException("method.length() == 0");
        }
        // Checks run in order: null, empty, a body on a method that forbids one, then a missing
        // body on POST, PUT, PATCH, PROPPATCH or REPORT. For example, ("POST", null) throws
        // "method POST must have a request body."
        if(body != null && !CoroutineScopes.permitsRequestBody(name)) {
            throw new IllegalArgumentException(EffectsUtil.concat3("method ", name, " must not have a request body."));
        }
        if(body == null) {
            boolean isPost = name.equals("POST");
            if(isPost || name.equals("PUT") || name.equals("PATCH") || name.equals("PROPPATCH") || name.equals("REPORT")) {
                throw new IllegalArgumentException(EffectsUtil.concat3("method ", name, " must have a request body."));
            }
        }
        this.method = name;
        this.config = body;
    }

    public final void setTag(Class type, Object tag) {
        if(type == null) {
            throw new NullPointerException("type == null");
        }
        // A null tag removes the entry for that type instead of storing null.
        if(tag == null) {
            ((Map)this.extras).remove(type);
            return;
        }
        // The shared empty map is immutable, so it is replaced before the first put. type.cast
        // throws ClassCastException when the tag is not of that type.
        if(((Map)this.extras).isEmpty()) {
            this.extras = new LinkedHashMap();
        }
        ((Map)this.extras).put(type, type.cast(tag));
    }

    public final void setUrl(WebAddress address) {
        if(address == null) {
            throw new NullPointerException("url == null");
        }
        this.url = address;
    }

    public final void setUrlString(String address) {
        if(address == null) {
            throw new NullPointerException("url == null");
        }
        if(address.regionMatches(true, 0, "ws:", 0, 3)) {
            address = "http:" + address.substring(3);
        }
        else if(address.regionMatches(true, 0, "wss:", 0, 4)) {
            address = "https:" + address.substring(4);
        }
        this.setUrl(WebAddress.parse(address));
    }

    public final Task fetchRecaptchaToken(String key, Boolean forceRefresh, RecaptchaAction recaptchaAction) {
        // When zzac.zzd is true for the key, both lookups use "*" instead. forceRefresh is
        // unboxed, so passing null throws NullPointerException.
        boolean useWildcard = zzac.zzd(key);
        String cacheKey = "*";
        if(useWildcard) {
            key = "*";
        }
        Task task = (Task)((Map)this.url).get(key);
        if(forceRefresh || task == null) {
            if(!zzac.zzd(key)) {
                cacheKey = key;
            }
            // A second lookup under cacheKey runs only when not forcing. On a miss, a new token
            // task is started through the auth instance in config, and TokenRequestContinuation
            // receives this builder and cacheKey.
            if(forceRefresh || (task = (Task)((Map)this.url).get(cacheKey)) == null) {
                FirebaseAuth auth = (FirebaseAuth)this.config;
                String authValue = auth.i;
                task = auth.e.zzl(authValue, "RECAPTCHA_ENTERPRISE").continueWithTask(new TokenRequestContinuation(this, cacheKey, 0));
            }
        }
        // Every path, cached or new, is chained through CacheHelper with the requested action.
        return task.continueWithTask(new CacheHelper(recaptchaAction));
    }

    public final ClientSettings buildAccountInfo() {
        // No slot is checked here; nulls go straight to the settings, and the third argument is
        // always null.
        return new ClientSettings(((Account)this.url), ((ScopeSet)this.method), null, ((String)this.client), ((String)this.config), ((SignInOptions)this.extras));
    }

    public final InstallationResult buildSummary() {
        // Builds without checks, so any slot may be null in the result.
        return new InstallationResult(((String)this.url), ((String)this.method), ((String)this.client), ((AuthTokenResult)this.config), ((ResponseCode)this.extras));
    }
}
