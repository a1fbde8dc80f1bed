package host;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's Google Play services map, in place of a phone's (a plain stand-in; Play services and its
 * map renderer can't be had here). Robolectric puts the shadows below in place of the Maps SDK's entry
 * points for a test that asks for them (@Config shadows, with com.google.android.gms.maps instrumented):
 * MapsInitializer readies the SDK's camera and icon factories, and a map fragment draws nothing but hands
 * its caller a map at once. That map keeps its camera (moved and animated at once) and the markers
 * added to it, which {@link #markers} and {@link #camera} report; it draws nothing and reports no touch.
 */
public final class Maps {

    private static CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private static final List<MarkerOptions> markers = new ArrayList<>();

    private Maps() {
    }

    /** Where the map's camera is. */
    public static CameraPosition camera() {
        return camera;
    }

    /** The markers that the map shows, as they were added. */
    public static List<MarkerOptions> markers() {
        return new ArrayList<>(markers);
    }

    /** The Maps SDK's initializer: the camera updates and marker icons are made here. */
    @Implements(className = "com.google.android.gms.maps.MapsInitializer", isInAndroidSdk = false)
    public static class Initializer {
        @Implementation
        protected static synchronized int initialize(Context context) {
            install(CameraUpdateFactory.class, (method, args) -> {
                // An update is the camera position that it moves to.
                String name = method.getName();
                if (name.equals("newLatLngZoom")) {
                    return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (float) args[1], 0, 0));
                } else if (name.equals("newLatLng")) {
                    return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], camera.zoom, 0, 0));
                } else if (name.equals("newCameraPosition")) {
                    return ObjectWrapper.wrap(args[0]);
                }
                return ObjectWrapper.wrap(camera);
            });
            // An icon is what it is made from (a bitmap, a resource, ...).
            install(BitmapDescriptorFactory.class, (method, args) -> ObjectWrapper.wrap(args == null ? null : args[0]));
            return 0;
        }
    }

    /** The map fragment: an empty view, and a map ready as soon as the caller's turn is over. */
    @Implements(className = "com.google.android.gms.maps.SupportMapFragment", isInAndroidSdk = false)
    public static class MapFragment {
        @Implementation
        protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(new GoogleMap(map())));
        }
    }

    private static IGoogleMapDelegate map() {
        camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
        markers.clear();
        return delegate(IGoogleMapDelegate.class, (method, args) -> {
            switch (method.getName()) {
                case "getUiSettings":
                    return delegate(IUiSettingsDelegate.class, (setting, values) -> null);
                case "getCameraPosition":
                    return camera;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    Object to = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    if (to instanceof CameraPosition) {
                        camera = (CameraPosition) to;
                    }
                    return null;
                case "clear":
                    markers.clear();
                    return null;
                case "addMarker":
                    MarkerOptions marker = (MarkerOptions) args[0];
                    markers.add(marker);
                    // The marker's position is that of its options; its other parts are not kept.
                    return delegate(method.getReturnType(), (part, values) -> part.getReturnType() == LatLng.class ? marker.getPosition() : null);
                default:
                    return null;
            }
        });
    }

    private interface Answer {
        Object answer(Method method, Object[] args);
    }

    /** Gives an SDK factory its delegate, as Play services does: through the factory's one static setter. */
    private static void install(Class<?> factory, Answer answer) {
        for (Method setter : factory.getMethods()) {
            if (Modifier.isStatic(setter.getModifiers()) && setter.getReturnType() == void.class
                    && setter.getParameterCount() == 1 && setter.getParameterTypes()[0].isInterface()) {
                try {
                    setter.invoke(null, delegate(setter.getParameterTypes()[0], answer));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** An SDK interface answered by the given function; what it leaves null is the type's default. */
    private static <T> T delegate(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            Object value = answer.answer(method, args);
            if (value == null && method.getReturnType().isPrimitive() && method.getReturnType() != void.class) {
                Class<?> returned = method.getReturnType();
                return returned == boolean.class ? false : returned == float.class ? 0f : returned == double.class ? 0d
                        : returned == long.class ? 0L : 0;
            }
            return value;
        }));
    }
}
