/*
 * Packs many small, unrelated roles into one final class. The int kind, fixed at construction,
 * picks the role an instance plays, and the two untyped slots first and second hold that role's
 * collaborators. Each method casts the slots back to the types it expects. Covered roles include
 * Flutter channel setup and dispatch, Firebase registrar and transport-backend discovery from
 * service meta-data, Bluetooth SCO audio routing, platform-view forwarding, action-mode wrapping
 * and location-listener registration. A method works only on an instance whose constructor filled
 * first and second with the types it casts to; otherwise the cast throws ClassCastException. f,
 * get, toString and z also switch on kind themselves.
 */
package app.platform;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Typeface;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Trace;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.platform.b_2;

import androidx.lifecycle.e1_2;
import androidx.lifecycle.f1_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.LifecycleOwner;

import b8.m_2;
import b8.o_2;
import results.ResultCallback;
import b8.r;

import c6.x_2;

import c8.d_2;
import c8.h_2;
import c8.i_2;
import handlers.MethodCallHandler;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.location.LocationRequest;

import i2.n0_2;
import i2.s0_2;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.g_2;

import app.support.cg;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import k.j;

import k5.ra;

import l.c0_2;

import m.u3_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q4.e_2;


import r7.f0_2;
import r7.g0_2;

import s2.f_2;

import s5.k_2;

import t.o0_2;

import t4.l_2;

import t6.t_2;

/** Shared implementation whose behaviour is selected by {@code kind}. */
public final class TaggedHolder
  implements MethodCallHandler,
             c8.c_2,
             d_2,
             f4.b_2,
             l_2,
             h_2,
             g_2,
             o_2 {
  public static e8.a_2 shared;
  /**
   * Role selector, set once per constructor. f, get, toString and z branch on it, and each
   * constructor stores different types into first and second depending on it.
   */
  public final int kind;
  /**
   * First role-dependent slot. Depending on kind it holds, for example, a channel, a Context, an
   * event sink, a reply callback or a provider.
   */
  public Object first;
  /**
   * Second role-dependent slot. getBackendFactory, startAudioRouting and addAnnotation treat null
   * here as not yet initialised and fill it lazily on first use.
   */
  public Object second;

  /**
   * Builds a channel over the messenger, with the name chosen by kind: 4 gives flutter/platform, 7
   * gives flutter/textinput, and any other kind gives flutter/localization. The channel goes into
   * first before its handler is registered, so first is already set when the handler is attached.
   * Each branch passes a different tag (5, 12, 3) to j0_2 together with this instance.
   */
  public TaggedHolder(j messenger, int kind) {
    this.kind = kind;
    switch (kind) {
      case 4:
        {
          j0_2 handler = new j0_2(5, this);
          i_2 channel = new i_2(messenger, "flutter/platform", c8.l_2.a);
          this.first = channel;
          channel.b(handler);
          return;
        }
      case 7:
        {
          j0_2 handler = new j0_2(12, this);
          i_2 channel = new i_2(messenger, "flutter/textinput", c8.l_2.a);
          this.first = channel;
          channel.b(handler);
          return;
        }
      default:
        {
          j0_2 handler = new j0_2(3, this);
          i_2 channel = new i_2(messenger, "flutter/localization", c8.l_2.a);
          this.first = channel;
          channel.b(handler);
          return;
        }
    }
  }

  /**
   * Goes through the x_2 constructor, so the result has kind 26, the new x_2 in first and a fresh
   * d0.d_2 in second.
   */
  public static TaggedHolder create() {
    return new TaggedHolder(new x_2());
  }

  /**
   * Maps each string through b8.j.a and keeps only ordinal 0 (TOP_OVERLAYS) and ordinal 1
   * (BOTTOM_OVERLAYS); any other ordinal is dropped silently. The holder argument is never read.
   * An empty array yields an empty list, and exceptions from getString or b8.j.a propagate
   * unchanged.
   */
  public static ArrayList parseSystemOverlays(TaggedHolder holder, JSONArray encoded)
      throws NoSuchFieldException, JSONException {
    ArrayList<b8.j> overlays = new ArrayList<>();
    for (int i = 0; i < encoded.length(); i++) {
      String overlay = encoded.getString(i);
      b8.j overlayType = b8.j.a(overlay);
      switch (overlayType.ordinal()) {
        case 0:
          overlays.add(b8.j.TOP_OVERLAYS);
          break;
        case 1:
          overlays.add(b8.j.BOTTOM_OVERLAYS);
          break;
      }
    }
    return overlays;
  }

  /**
   * JSONObject.isNull is true both for a missing key and for JSON null, so every absent field
   * stays null instead of defaulting to 0 or false. For example, {"statusBarColor":-16777216}
   * gives Integer -16777216 for the first field and null for the other six.
   */
  public static u3_2 parseSystemChromeStyle(TaggedHolder holder, JSONObject encoded)
      throws NoSuchFieldException, JSONException {
    Integer statusBarColor =
        encoded.isNull("statusBarColor") ? null : Integer.valueOf(encoded.getInt("statusBarColor"));
    b8.d_2 statusBarIconBrightness =
        encoded.isNull("statusBarIconBrightness")
            ? null
            : b8.d_2.a(encoded.getString("statusBarIconBrightness"));
    Boolean systemStatusBarContrastEnforced =
        encoded.isNull("systemStatusBarContrastEnforced")
            ? null
            : Boolean.valueOf(encoded.getBoolean("systemStatusBarContrastEnforced"));
    Integer systemNavigationBarColor =
        encoded.isNull("systemNavigationBarColor")
            ? null
            : Integer.valueOf(encoded.getInt("systemNavigationBarColor"));
    b8.d_2 systemNavigationBarIconBrightness =
        encoded.isNull("systemNavigationBarIconBrightness")
            ? null
            : b8.d_2.a(encoded.getString("systemNavigationBarIconBrightness"));
    Integer systemNavigationBarDividerColor =
        encoded.isNull("systemNavigationBarDividerColor")
            ? null
            : Integer.valueOf(encoded.getInt("systemNavigationBarDividerColor"));
    Boolean systemNavigationBarContrastEnforced =
        encoded.isNull("systemNavigationBarContrastEnforced")
            ? null
            : Boolean.valueOf(encoded.getBoolean("systemNavigationBarContrastEnforced"));

    return new u3_2(
        statusBarColor,
        statusBarIconBrightness,
        systemStatusBarContrastEnforced,
        systemNavigationBarColor,
        systemNavigationBarIconBrightness,
        systemNavigationBarDividerColor,
        systemNavigationBarContrastEnforced);
  }

  /**
   * Boxes the four offsets as Integer values without checking their range or order. For example,
   * ("hi", 2, 2, -1, -1) gives a map whose selection base and extent are both 2 and whose
   * composing values are both -1.
   */
  public static HashMap buildEditState(
      String text, int selectionBase, int selectionExtent, int composingBase, int composingExtent) {
    HashMap<String, Object> state = new HashMap<String, Object>();
    state.put("text", text);
    state.put("selectionBase", selectionBase);
    state.put("selectionExtent", selectionExtent);
    state.put("composingBase", composingBase);
    state.put("composingExtent", composingExtent);
    return state;
  }

  /**
   * Reads one argument from the call arguments held in second, which may be a Map or a JSONObject;
   * opt returns null for a missing key. Null arguments give null. Any other argument type calls
   * o0_2.b() and then also returns null.
   */
  @SuppressWarnings("unchecked")
  public Object getValue(String key) {
    Object arguments = this.second;
    if (arguments == null) {
      return null;
    }
    if (arguments instanceof Map) {
      return ((Map<String, Object>) arguments).get(key);
    } else if (arguments instanceof JSONObject) {
      return ((JSONObject) arguments).opt(key);
    } else {
      o0_2.b();
      return null;
    }
  }

  /**
   * The HashMap in second is copied before it is wrapped as unmodifiable, so later changes to
   * second do not alter a key already built. A null second gives an empty map.
   */
  public app.encoding.FieldDescriptor buildKey() {
    return new app.encoding.FieldDescriptor(
        (String) this.first,
        this.second == null
            ? Collections.EMPTY_MAP
            : Collections.unmodifiableMap(new HashMap<>((HashMap) this.second)));
  }

  /**
   * Reads the meta-data of the service whose class sits in field X of the j0_2 held in second,
   * using the Context in first. An entry counts when its value equals the ComponentRegistrar
   * marker string and its key has the components prefix. Every failure to reach the meta-data is
   * logged and ends in an empty list rather than an exception: no PackageManager, no service info,
   * or NameNotFoundException.
   */
  public ArrayList discoverRegistrars() {
    ArrayList<c6.d_2> list = new ArrayList<>();
    j0_2 discovery = (j0_2) this.second;
    Context context = (Context) this.first;
    Class discoveryService = (Class) discovery.X;
    BaseBundle metadata = null;
    try {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager == null) {
        Log.w("ComponentDiscovery", "Context has no PackageManager.");
      } else {
        ServiceInfo serviceInfo =
            packageManager.getServiceInfo(new ComponentName(context, discoveryService), PackageManager.GET_META_DATA);
        if (serviceInfo == null) {
          Log.w("ComponentDiscovery", discoveryService + " has no service info.");
        } else {
          metadata = serviceInfo.metaData;
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      Log.w("ComponentDiscovery", "Application info not found.");
    }
    List<String> registrars;
    if (metadata == null) {
      Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
      registrars = Collections.EMPTY_LIST;
    } else {
      ArrayList<String> found = new ArrayList<>();
      registrars = found;
      for (String key : metadata.keySet()) {
        if ("com.google.firebase.components.ComponentRegistrar".equals(metadata.get(key))
            && key.startsWith("com.google.firebase.components:")) {
          // The prefix is 31 characters long, so the key "com.google.firebase.components:a.B"
          // contributes "a.B".
          found.add(key.substring(31));
        }
      }
    }
    for (String instanceName : registrars) {
      // Each registrar name is wrapped in a c6.d_2 with tag 0.
      list.add(new c6.d_2(0, instanceName));
    }
    return list;
  }

  /**
   * Keeps the event sink handed over on subscription. onCancel sets first back to null, so first
   * holds a sink only between these two calls.
   */
  @Override
  public void l(Object arguments, c8.g_2 events) {
    this.first = events;
  }

  /**
   * On the first call, builds the map from backend name to factory class out of the
   * TransportBackendDiscovery meta-data and caches it in second; later calls skip the
   * PackageManager lookup. When the meta-data cannot be read, an empty map is cached, so the
   * lookup is not retried and every later name returns null.
   */
  public CctBackendFactory getBackendFactory(String key) {
    if (this.second == null) {
      Context context = (Context) this.first;
      BaseBundle metadata;
      try {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
          Log.w("BackendRegistry", "Context has no PackageManager.");
          metadata = null;
        } else {
          ServiceInfo serviceInfo =
              packageManager.getServiceInfo(
                  new ComponentName(context, TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
          if (serviceInfo != null) {
            metadata = serviceInfo.metaData;
          } else {
            Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
            metadata = null;
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        Log.w("BackendRegistry", "Application info not found.");
        metadata = null;
      }
      Map backends;
      if (metadata == null) {
        Log.w(
            "BackendRegistry",
            "Could not retrieve metadata, returning empty list of transport backends.");
        backends = Collections.EMPTY_MAP;
      } else {
        HashMap<String, String> found = new HashMap<>();
        for (String metadataKey : metadata.keySet()) {
          Object value = metadata.get(metadataKey);
          if (value instanceof String && metadataKey.startsWith("backend:")) {
            // Each entry lists comma-separated backend names served by one factory class.
            String[] names = ((String) value).split(",", -1);
            for (String rawName : names) {
              String backendName = rawName.trim();
              if (!backendName.isEmpty()) {
                // The key minus its 8-character "backend:" prefix is the factory class name. For
                // example, key "backend:a.F" with value "cct, x" maps both "cct" and "x" to "a.F".
                // A name that appears under two keys keeps the key visited last.
                found.put(backendName, metadataKey.substring(8));
              }
            }
          }
        }
        backends = found;
      }
      this.second = backends;
    }
    String name = (String) ((Map) this.second).get(key);
    if (name == null) {
      return null;
    }
    try {
      // Reflectively calls the no-argument constructor, so a new factory is created on each call.
      // asSubclass throws ClassCastException for a class that is not a CctBackendFactory, and none
      // of the catches below handle that exception.
      return Class.forName(name).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
    } catch (ClassNotFoundException e) {
      Log.w("BackendRegistry", "Class " + name + " is not found.", e);
    } catch (IllegalAccessException e) {
      Log.w("BackendRegistry", "Could not instantiate " + name + ".", e);
    } catch (InstantiationException e) {
      Log.w("BackendRegistry", "Could not instantiate " + name + ".", e);
    } catch (NoSuchMethodException e) {
      Log.w("BackendRegistry", "Could not instantiate " + name, e);
    } catch (InvocationTargetException e) {
      Log.w("BackendRegistry", "Could not instantiate " + name, e);
    }
    // Each reflective failure that is caught is logged with its cause and then falls through to
    // this null return.
    return null;
  }

  /**
   * Copies the flag into field m0 of the i_2 reached through first's q0.X.
   */
  @Override
  public void n(boolean isSyncing) {
    ((io.flutter.plugin.platform.i_2) ((io.flutter.plugin.platform.i_2) this.first).q0.X).m0 =
        isSyncing;
  }

  /**
   * Returns at once through callback.invoke() when config.k is false. A duplex output of a type other
   * than 7 also returns at once, after tearing down any existing routing. A c7.b_2 controller is
   * built and cached in second only when second is null. When a controller already exists, the
   * callback runs and nothing else changes.
   */
  public void startAudioRouting(g7.d_2 config, kotlin.jvm.functions.Function0 callback) {
    if (!config.k) {
      callback.invoke();
      return;
    }
    AudioDeviceInfo targetDuplexOutput = config.e;
    if (targetDuplexOutput != null && targetDuplexOutput.getType() != AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
      stopAudioRouting();
      callback.invoke();
      return;
    }
    if (this.second == null) {
      c7.b_2 audioController = new c7.b_2((Context) this.first);
      this.second = audioController;
      // The caller's callback is wrapped in a v6.c_2 with tag 13 and stored as the controller's d.
      // The rest of this branch calls innerCallback, which is read back from the wrapper's X.
      v6.c_2 wrappedCallback = new v6.c_2(13, callback);
      kotlin.jvm.functions.Function0 innerCallback = (kotlin.jvm.functions.Function0) wrappedCallback.X;
      // Registers the controller as a receiver with filter b and sets g, which tells
      // stopAudioRouting to unregister it later.
      audioController.a.registerReceiver(audioController, audioController.b);
      audioController.g = true;
      audioController.d = wrappedCallback;
      // The device callback is kept in f so stopAudioRouting can unregister it.
      c7.a_2 audioDeviceCallback = audioController.f = new c7.a_2(audioController);
      AudioManager audioManager = audioController.c;
      audioManager.registerAudioDeviceCallback(audioDeviceCallback, null);
      AudioDeviceInfo[] outputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
      ArrayList<AudioDeviceInfo> inputDevices = new ArrayList<>();
      // Adds input devices, apart from telephony, remote submix and echo reference, to the
      // controller's set e. That set is then scanned for a type-7 device.
      for (AudioDeviceInfo device : Arrays.asList(outputDevices)) {
        if (device.isSource()
            && device.getType() != AudioDeviceInfo.TYPE_TELEPHONY
            && device.getType() != AudioDeviceInfo.TYPE_REMOTE_SUBMIX
            && device.getType() != AudioDeviceInfo.TYPE_ECHO_REFERENCE) {
          inputDevices.add(device);
        }
      }
      HashSet knownDevices = audioController.e;
      knownDevices.addAll(inputDevices);
      if (!knownDevices.isEmpty()) {
        // Only route over Bluetooth SCO when a Bluetooth SCO device (type 7) is present.
        Iterator iterator = knownDevices.iterator();
        // If no device in the set has type 7, the callback runs and nothing is routed. An empty
        // set skips the scan and reaches the callback at the end of this branch.
        do {
          if (!iterator.hasNext()) {
            innerCallback.invoke();
            return;
          }
        } while (((AudioDeviceInfo) iterator.next()).getType() != AudioDeviceInfo.TYPE_BLUETOOTH_SCO);
        // Routing is attempted only when SCO is available off call. On API 31 and later, the first
        // available SCO communication device is selected through setCommunicationDevice. h is set whether
        // or not such a device was found. Below API 31, SCO is started unless it is already on.
        if (audioManager.isBluetoothScoAvailableOffCall()) {
          if (audioManager.isBluetoothScoAvailableOffCall()) {
            if (Build.VERSION.SDK_INT >= 31) {
              for (AudioDeviceInfo targetInput : audioManager.getAvailableCommunicationDevices()) {
                if (targetInput.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                  audioManager.setCommunicationDevice(targetInput);
                  audioController.h = true;
                  innerCallback.invoke();
                  return;
                }
              }
              audioController.h = true;
              innerCallback.invoke();
              return;
            }
            if (!audioManager.isBluetoothScoOn()) {
              audioManager.startBluetoothSco();
            }
          }
          return;
        }
      }
      innerCallback.invoke();
      return;
    }
    callback.invoke();
  }

  /**
   * Drops the sink stored by l.
   */
  @Override
  public void onCancel() {
    this.first = null;
  }

  /**
   * Platform-view forwarding: first holds an io.flutter.plugin.platform.i_2 and second an
   * io.flutter.plugin.platform.h_2. This call and most of the following ones first pass the
   * relevant id to h_2.c and then delegate to i_2 or to its q0. Here the return value comes from
   * i_2.b.
   */
  @Override
  public boolean b(int viewId) {
    ((io.flutter.plugin.platform.h_2) this.second).c(viewId);
    return ((io.flutter.plugin.platform.i_2) this.first).b(viewId);
  }

  /**
   * Calls d on both controllers, i_2 first and then h_2.
   */
  @Override
  public void d() {
    ((io.flutter.plugin.platform.i_2) this.first).d();
    ((io.flutter.plugin.platform.h_2) this.second).d();
  }

  /**
   * Keeps the usual forwarding order: h_2 first, then i_2.
   */
  @Override
  public void c(int viewId) {
    ((io.flutter.plugin.platform.h_2) this.second).c(viewId);
    ((io.flutter.plugin.platform.i_2) this.first).c(viewId);
  }

  /**
   * The id handed to h_2.c is taken from signal.a.
   */
  @Override
  public void r(b8.n_2 signal, a2.a_2 callback) {
    ((io.flutter.plugin.platform.h_2) this.second).c(signal.a);
    ((io.flutter.plugin.platform.i_2) this.first).q0.r(signal, callback);
  }

  @Override
  public void p(int viewId, double scrollX, double scrollY) {
    ((io.flutter.plugin.platform.h_2) this.second).c(viewId);
    ((io.flutter.plugin.platform.i_2) this.first).q0.p(viewId, scrollX, scrollY);
  }

  @Override
  public long C(b8.l_2 latencyTraceKey) {
    ((io.flutter.plugin.platform.i_2) this.first).q0.C(latencyTraceKey);
    throw null;
  }

  /**
   * The id handed to h_2.c is taken from touchEvent.a.
   */
  @Override
  public void G(m_2 touchEvent) {
    ((io.flutter.plugin.platform.h_2) this.second).c(touchEvent.a);
    ((io.flutter.plugin.platform.i_2) this.first).q0.G(touchEvent);
  }

  @Override
  public void H(int position) {
    ((io.flutter.plugin.platform.h_2) this.second).c(position);
    ((io.flutter.plugin.platform.i_2) this.first).q0.H(position);
  }

  @Override
  public void q(int viewId, int position) {
    ((io.flutter.plugin.platform.h_2) this.second).c(viewId);
    ((io.flutter.plugin.platform.i_2) this.first).q0.q(viewId, position);
  }

  @Override
  public void B(int viewId) {
    ((io.flutter.plugin.platform.h_2) this.second).c(viewId);
    ((io.flutter.plugin.platform.i_2) this.first).q0.B(viewId);
  }

  @Override
  public void x(b8.l_2 viewInfo) {
    ((io.flutter.plugin.platform.i_2) this.first).q0.x(viewInfo);
    throw null;
  }

  @Override
  public void L(b8.l_2 viewInfo) {
    s7.j registry =
        ((io.flutter.plugin.platform.h_2)
                ((io.flutter.plugin.platform.h_2) this.second).j0.X)
            .W;
    // A type key with no entry in the registry's map a is rejected with an IllegalStateException
    // that names the key.
    String typeKey = (String) viewInfo.c;
    if (registry.a.get(typeKey) == null) {
      throw new IllegalStateException(
          "Trying to create a platform view of unregistered type: " + typeKey);
    }
    throw new ClassCastException();
  }

  /**
   * First tells the wrapped platform ActionMode.Callback, found in the W of the t_2 in first, that
   * the mode has ended. Then it resets state on the i.t_2 in second. The pending l0 callback is
   * removed from the decor view when k0 is set. When j0 is set, any running m0 animation is
   * stopped and replaced by a new one towards 0, with an i.l_2 listener tagged 2. Finally i0 is
   * cleared, insets are re-requested on p0, and y() runs.
   */
  public void finishActionMode(k.a_2 mode) {
    t_2 wrapper = (t_2) this.first;
    ((ActionMode.Callback) wrapper.W).onDestroyActionMode(wrapper.k(mode));
    i.t_2 activity = (i.t_2) this.second;
    if (activity.k0 != null) {
      activity.b0.getDecorView().removeCallbacks(activity.l0);
    }
    if (activity.j0 != null) {
      s0_2 curr = activity.m0;
      if (curr != null) {
        curr.b();
      }
      s0_2 animator = n0_2.a(activity.j0);
      animator.a(0f);
      activity.m0 = animator;
      animator.d(new i.l_2(2, this));
    }
    activity.i0 = null;
    View root = activity.p0;
    WeakHashMap firstCreated = n0_2.a;
    root.requestApplyInsets();
    activity.y();
  }

  /**
   * Re-requests insets on the root view, then forwards the call to the platform callback with a
   * wrapped mode and a wrapped menu. Wrapped menus are cached in the r1.j map in wrapper.Z, keyed
   * by the original menu. Repeated prepare calls for the same menu therefore reuse one c0_2 rather
   * than creating a new wrapper each time.
   */
  public boolean prepareActionMode(k.a_2 mode, Menu menu) {
    View root = ((i.t_2) this.second).p0;
    WeakHashMap firstCreated = n0_2.a;
    root.requestApplyInsets();
    t_2 wrapper = (t_2) this.first;
    ActionMode.Callback callback = (ActionMode.Callback) wrapper.W;
    k.e_2 wrappedMode = wrapper.k(mode);
    r1.j items = (r1.j) wrapper.Z;
    Menu existing = (Menu) items.get(menu);
    if (existing == null) {
      existing = new c0_2((Context) wrapper.X, (l.m_2) menu);
      items.put(menu, existing);
    }
    return callback.onPrepareActionMode(wrappedMode, existing);
  }

  /**
   * Undoes startAudioRouting. It clears the communication device on API 31 and later, or stops SCO
   * if it is on, and unregisters the device callback and the receiver only if they were
   * registered. It then resets d and h. second is always cleared, so the next start builds a fresh
   * controller; when nothing is active, the call only sets second to null.
   */
  public void stopAudioRouting() {
    c7.b_2 acquisition = (c7.b_2) this.second;
    if (acquisition != null) {
      AudioManager audioManager = acquisition.c;
      if (Build.VERSION.SDK_INT >= 31) {
        audioManager.clearCommunicationDevice();
      } else if (audioManager.isBluetoothScoOn()) {
        audioManager.stopBluetoothSco();
      }
      c7.a_2 audioDeviceCallback = acquisition.f;
      if (audioDeviceCallback != null) {
        audioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
        acquisition.f = null;
      }
      acquisition.d = null;
      acquisition.h = false;
      if (acquisition.g) {
        acquisition.a.unregisterReceiver(acquisition);
        acquisition.g = false;
      }
    }
    this.second = null;
  }

  /**
   * Installs the same callback on both controllers, i_2 through d0 and h_2 through b0.
   */
  @Override
  public void a(io.flutter.view.l_2 callback) {
    ((io.flutter.plugin.platform.i_2) this.first).d0.a = callback;
    ((io.flutter.plugin.platform.h_2) this.second).b0.a = callback;
  }

  /**
   * Returns false while h_2 holds no FlutterJNI; otherwise the answer comes from the native side.
   */
  @Override
  public boolean M() {
    FlutterJNI nativeImpl = ((io.flutter.plugin.platform.h_2) this.second).Z;
    if (nativeImpl == null) {
      return false;
    }
    return nativeImpl.IsSurfaceControlEnabled();
  }

  /**
   * Creates the map in second on first use. Annotations are keyed by their annotation type, so a
   * later annotation of the same type replaces the earlier one.
   */
  public void addAnnotation(Annotation annotation) {
    if (this.second == null) {
      this.second = new HashMap<>();
    }
    ((HashMap) this.second).put(annotation.annotationType(), annotation);
  }

  /**
   * Registers the listener held by the g3.e_2 in first for the LocationRequest in second. If the
   * client's feature list offers "location_updates_with_callback" at version 1 or higher, a
   * registration is sent with code 88; otherwise a wrapped request is sent with code 59.
   * Transports are tracked in locationClient.z by listener key, and all map access happens under
   * that map's lock.
   */
  @Override
  public void accept(Object client, Object completion) {
    k_2 taskSource = (k_2) completion;
    i5.i_2 locationClient = (i5.i_2) client;
    g3.e_2 listenerHolder = (g3.e_2) this.first;
    LocationRequest request = (LocationRequest) this.second;
    f_2 listener = listenerHolder.l();
    t4.h_2 listenerKey = (t4.h_2) listener.c;
    // A listener without a key fails here with NullPointerException, before any map access.
    Objects.requireNonNull(listenerKey);
    r4.c_2[] features = locationClient.h();
    boolean supportsCallback = false;
    if (features != null) {
      r4.c_2 callbackFeature = null;
      for (int i = 0; i < features.length; i++) {
        if ("location_updates_with_callback".equals(features[i].W)) {
          callbackFeature = features[i];
          break;
        }
      }
      if (callbackFeature != null && callbackFeature.a() >= 1L) {
        supportsCallback = true;
      }
    }
    synchronized (locationClient.z) {
      i5.h_2 existing = (i5.h_2) locationClient.z.get(listenerKey);
      i5.h_2 transport;
      // On the older path, an existing transport for the key is reused. On the callback path, a
      // new transport always replaces the map entry, and the previous entry is passed as the first
      // transport argument of the i5.k_2 registration.
      if (existing != null && !supportsCallback) {
        // Reuse the registered transport and point it at the new listener.
        g3.e_2 holder = existing.d;
        synchronized (holder) {
          f_2 current = (f_2) holder.X;
          // When the holder currently points at a different listener, that listener's b and c are
          // cleared and the holder switches to the new one. If the listener is the same, nothing
          // changes.
          if (current != listener) {
            current.b = null;
            current.c = null;
            holder.X = listener;
          }
          transport = existing;
          existing = null;
        }
      } else {
        transport = new i5.h_2(listenerHolder);
        locationClient.z.put(listenerKey, transport);
      }
      if (supportsCallback) {
        f5.a_2 service = locationClient.q();
        int identityHashCode = System.identityHashCode(listenerKey.a);
        // The tag joins listenerKey.b with the decimal identity hash of listenerKey.a. For
        // example, b "Cb" with hash 12345 gives "Cb@12345".
        String listenerTag = listenerKey.b + "@" + identityHashCode;
        i5.k_2 registration = new i5.k_2(2, existing, transport, null, listenerTag);
        i5.f_2 statusCallback = new i5.f_2(null, taskSource);
        // The registration, the request and the status-callback binder are written in this fixed
        // order before the transaction is sent.
        Parcel parcel = service.d();
        i5.c_2.b(parcel, registration);
        i5.c_2.b(parcel, request);
        parcel.writeStrongBinder(statusCallback);
        service.f(88, parcel);
      } else {
        f5.a_2 service = locationClient.q();
        i5.l_2 wrappedRequest =
            new i5.l_2(request, null, false, false, false, false, Long.MAX_VALUE);
        i5.d_2 resultCallback = new i5.d_2(taskSource, transport);
        int identityHashCode = System.identityHashCode(listenerKey.a);
        String listenerTag = listenerKey.b + "@" + identityHashCode;
        i5.m_2 update =
            new i5.m_2(1, wrappedRequest, null, transport, null, resultCallback, listenerTag);
        Parcel parcel = service.d();
        i5.c_2.b(parcel, update);
        service.f(59, parcel);
      }
    }
  }

  /**
   * Answers only "getKeyboardState". The answer is an unmodifiable view of the X map of the first
   * g0_2 held by the keyboard manager, and it is cached in first. first starts as the empty
   * HashMap from the v6.c_2 constructor. Without a keyboard manager, the cached map is sent for
   * any method. Other method names get events.notImplemented(). An IllegalStateException is reported with code
   * "error".
   */
  @Override
  public void onMethodCall(TaggedHolder message, ResultCallback events) {
    e_2 keyboardManager = (e_2) ((v6.c_2) this.second).X;
    if (keyboardManager == null) {
      events.success((Map) this.first);
      return;
    }
    if (!((String) message.first).equals("getKeyboardState")) {
      events.notImplemented();
      return;
    }
    try {
      this.first = Collections.unmodifiableMap(((f0_2) ((g0_2[]) keyboardManager.W)[0]).X);
    } catch (IllegalStateException e) {
      events.error("error", e.getMessage(), null);
      return;
    }
    events.success((Map) this.first);
  }

  /**
   * Kind 6 removes the configuration in first from the ConcurrentLinkedQueue in pending.X and logs
   * when entries remain. Other kinds pair with z's kind-12 branch, which builds TaggedHolder(11,
   * this, callback). There second is the kind-12 holder and first is the reply. data is converted
   * through field a of the Y of that holder's second and then passed to the reply.
   */
  @Override
  public void f(Object data) {
    switch (this.kind) {
      case 6:
        {
          e1_2 pending = (e1_2) this.second;
          ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) pending.X;
          r configuration = (r) this.first;
          queue.remove(configuration);
          if (!((ConcurrentLinkedQueue) pending.X).isEmpty()) {
            Log.e(
                "SettingsChannel",
                "The queue becomes empty after removing config generation " + configuration.a);
          }
          return;
        }
      default:
        ((t7.e_2) this.first)
            .a(((c8.m_2) ((t_2) ((TaggedHolder) this.second).second).Y).a(data));
        return;
    }
  }

  /**
   * Kind 17 builds an e4.e_2 from the Context in a v6.c_2 and the e1_2 supplied by the j0_2 in
   * second. Every other kind builds a k4.f_2 from a fresh k6.e_2, x3.f_2(12), the default
   * k4.a_2.f, the store produced by the provider in first, and the provider in second. Each call
   * creates new objects; nothing is cached.
   */
  @Override
  public Object get() {
    switch (this.kind) {
      case 17:
        {
          Context context = (Context) ((v6.c_2) this.first).X;
          e1_2 config = (e1_2) ((j0_2) this.second).get();
          return new e4.e_2(context, config);
        }
      default:
        {
          k6.e_2 component = new k6.e_2();
          x3.f_2 settings = new x3.f_2(12);
          Object provided = ((o8.a_2) this.first).get();
          o8.a_2 provider = (o8.a_2) this.second;
          k4.h_2 store = (k4.h_2) provided;
          k4.a_2 defaults = k4.a_2.f;
          return new k4.f_2(component, settings, defaults, store, provider);
        }
    }
  }

  @Override
  public String toString() {
    switch (this.kind) {
      case 0:
        {
          // Kind 0 output looks like "LoaderManager{<hash> in <Host>{<hash>}}". An anonymous host
          // class has an empty simple name, so the last dotted segment of getName is used instead.
          // For example, "com.x.Main$1" becomes "Main$1".
          StringBuilder builder = new StringBuilder(128);
          builder.append("LoaderManager{");
          builder.append(Integer.toHexString(System.identityHashCode(this)));
          builder.append(" in ");
          LifecycleOwner host = (LifecycleOwner) this.first;
          if (host == null) {
            builder.append("null");
          } else {
            String simpleName = host.getClass().getSimpleName();
            if (simpleName.length() <= 0) {
              simpleName = host.getClass().getName();
              int lastDot = simpleName.lastIndexOf('.');
              if (lastDot > 0) {
                simpleName = simpleName.substring(lastDot + 1);
              }
            }
            builder.append(simpleName);
            builder.append('{');
            builder.append(Integer.toHexString(System.identityHashCode(host)));
          }
          return builder.append("}}").toString();
        }
      default:
        return super.toString();
    }
  }

  /**
   * Only status 0 reads the typeface, passing it to the receiver in a t0.e_2 tagged 2. Any other
   * status is handed on through f2.a_2. Both paths run through the executor in second, not
   * directly on the calling thread.
   */
  public void onTypefaceLoaded(f2.h_2 result) {
    e0.g_2 handler = (e0.g_2) this.second;
    w.d_2 receiver = (w.d_2) this.first;
    int status = result.b;
    if (status == 0) {
      Typeface typeface = result.a;
      handler.execute(
          new t0.e_2(2, receiver, typeface));
    } else {
      handler.execute(new f2.a_2(receiver, status));
    }
  }

  /**
   * Wraps the open in a trace section named after the camera id. From API 28 the executor overload
   * is used, with the executor from param.h; older versions get the handler from param.a(). The
   * finally block closes the section even when openCamera throws.
   */
  public void openCamera(String cameraId, CameraDevice.StateCallback callback)
      throws CameraAccessException {
    e0.o_2 param = (e0.o_2) this.second;
    CameraManager cameraManager =
        (CameraManager) ((o8.a_2) this.first).get();
    String sectionName = b0.o_2.b(cameraId) + "#openCamera";
    try {
      Trace.beginSection(sectionName);
      if (Build.VERSION.SDK_INT >= 28) {
        cameraManager.openCamera(cameraId, (Executor) param.h.getValue(), callback);
      } else {
        cameraManager.openCamera(cameraId, callback, param.a());
      }
    } finally {
      Trace.endSection();
    }
  }

  /**
   * Kind 12 decodes the message with the channel codec Y and hands the value to the handler in
   * first, together with a kind-11 reply holder whose f sends the answer. If the handler throws,
   * the failure is logged and a null reply is sent. Other kinds decode a method call with codec e
   * and run onMethodCall on the handler in first with a ResultCallback result sink. A RuntimeException there is answered
   * with an error envelope built from its message and stack trace.
   */
  @Override
  public void z(ByteBuffer message, t7.e_2 callback) throws Exception {
    switch (this.kind) {
      case 12:
        {
          t_2 channel = (t_2) this.second;
          try {
            ((c8.b_2) this.first).h(((c8.m_2) channel.Y).b(message), new TaggedHolder(11, this, callback));
          } catch (RuntimeException re) {
            Log.e("BasicMessageChannel#" + (String) channel.W, "Failed to handle message", re);
            callback.a(null);
          }
          break;
        }
      default:
        {
          i_2 channel = (i_2) this.second;
          c8.p_2 codec = channel.c;
          TaggedHolder call = codec.e(message);
          try {
            ((MethodCallHandler) this.first).onMethodCall(call, new ResultCallback(1, this, callback));
          } catch (RuntimeException re) {
            Log.e("MethodChannel#" + channel.b, "Failed to handle method call", re);
            callback.a(codec.b(re.getMessage(), Log.getStackTraceString(re)));
          }
          break;
        }
    }
  }

  /**
   * Parameter order puts second before first, unlike the four-argument constructor below.
   */
  public TaggedHolder(int kind, Object second, Object first) {
    this.kind = kind;
    this.second = second;
    this.first = first;
  }

  /**
   * Only kind is set; flag is not stored, and both slots start null.
   */
  public TaggedHolder(int kind, boolean flag) {
    this.kind = kind;
  }

  /**
   * Stores first and second in the order given; flag is ignored.
   */
  public TaggedHolder(Object first, Object second, int kind, boolean flag) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /**
   * Kind 28: config goes into first and a fresh d0.d_2 into second, then ra.a() runs.
   */
  public TaggedHolder(e1_2 config) {
    this.kind = 28;
    this.second = new d0.d_2();
    this.first = config;
    ra.a();
  }

  public TaggedHolder(x_2 platformBridge) {
    this.kind = 26;
    this.second = new d0.d_2();
    this.first = platformBridge;
    cg.a();
  }

  public TaggedHolder(Context context) {
    this.kind = 10;
    this.first = context;
  }

  /**
   * Kind 18: stores a v6.c_2 tagged 17 that wraps this instance into holder.X, so the holder
   * refers back to this instance.
   */
  public TaggedHolder(e8.b_2 engine, j0_2 holder) {
    this.kind = 18;
    this.first = engine;
    this.second = holder;
    holder.X = new v6.c_2(17, this);
  }

  /**
   * Kind 2 is the state that onMethodCall expects: second holds the keyboard wrapper, and first starts as the
   * empty map that onMethodCall sends when no keyboard manager is present.
   */
  public TaggedHolder(v6.c_2 keyboard) {
    this.kind = 2;
    this.second = keyboard;
    this.first = new HashMap<>();
  }

  /**
   * Kind 24: on API 33 and later, stylus handwriting is turned off on the view before the view and the input manager are
   * stored. holder.X is then set to this instance.
   */
  public TaggedHolder(View view, InputMethodManager manager, j0_2 holder) {
    this.kind = 24;
    if (Build.VERSION.SDK_INT >= 33) {
      view.setAutoHandwritingEnabled(false);
    }
    this.second = view;
    this.first = manager;
    holder.X = this;
  }

  /**
   * Kind 0 is the state toString expects: first is the owner, and second is the b_2 obtained from
   * an e1_2 built over store with b_2.e.
   */
  public TaggedHolder(LifecycleOwner owner, f1_2 store) {
    this.kind = 0;
    this.first = owner;
    this.second = (b_2) new e1_2(store, b_2.e).M(b_2.class);
  }

  public TaggedHolder(int kind, Object first) {
    this.kind = kind;
    this.second = null;
    this.first = first;
  }

  /**
   * Kind 5: the flutter/processtext channel uses codec c8.u_2.a, while the other constructor's
   * channels use c8.l_2.a. Here the channel is not kept; only the PackageManager is stored in
   * first.
   */
  public TaggedHolder(j messenger, PackageManager manager) {
    this.kind = 5;
    v6.c_2 handler = new v6.c_2(7, this);
    this.first = manager;
    new i_2(messenger, "flutter/processtext", c8.u_2.a).b(handler);
  }

  public TaggedHolder(b0.j config, b0.n_2 callback) {
    this.kind = 15;
    this.first = config;
    this.second = callback;
  }

  /**
   * Kind 8 is the state openCamera expects: a provider of the CameraManager in first and the
   * e0.o_2 in second.
   */
  public TaggedHolder(o8.a_2 cameraManagerProvider, e0.o_2 param) {
    this.kind = 8;
    this.first = cameraManagerProvider;
    this.second = param;
  }

  /**
   * Kind 23 keeps a Handler on the main looper in second. Any other kind fills first with an empty map
   * and second with an empty set.
   */
  public TaggedHolder(int kind) {
    this.kind = kind;
    switch (kind) {
      case 23:
        this.second = new Handler(Looper.getMainLooper());
        return;
      default:
        this.first = kotlin.collections.MapsKt.emptyMap();
        this.second = kotlin.collections.SetsKt.emptySet();
        return;
    }
  }
}
