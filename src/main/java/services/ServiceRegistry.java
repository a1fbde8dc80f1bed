package services;

import java.util.concurrent.Callable;

import loading.ProviderLoader;
import provider.Provider;
import providers.AProvider;
import providers.BProvider;
import providers.CProvider;
import providers.EagerInit;
import providers.IProvider;

/**
 * Each holder class builds its provider once, lazily and thread-safely, when its callable first
 * calls call().
 */
public final class ServiceRegistry {
    public static final Provider registry;

    public static final class AHolder {
        public static final Provider instance = new AProvider();
    }

    public static final class DHolder {
        public static final Provider instance = new BProvider();
    }

    public static final class EHolder {
        public static final Provider instance = new CProvider();
    }

    public static final class GHolder {
        public static final Provider instance = new IProvider();
    }

    public static final class AProviderCallable implements Callable {
        public AProviderCallable() {
        }

        @Override
        public Object call() throws Exception {
            return AHolder.instance;
        }
    }

    public static final class DProviderCallable implements Callable {
        public DProviderCallable() {
        }

        @Override
        public Object call() throws Exception {
            return DHolder.instance;
        }
    }

    public static final class EProviderCallable implements Callable {
        public EProviderCallable() {
        }

        @Override
        public Object call() throws Exception {
            return EHolder.instance;
        }
    }

    public static final class GProviderCallable implements Callable {
        public GProviderCallable() {
        }

        @Override
        public Object call() throws Exception {
            return GHolder.instance;
        }
    }

    static {
        // Load order is G, A, D, then E. EagerInit's initialization is forced between D and E, so
        // reordering these lines changes initialization order.
        ProviderLoader.load(new GProviderCallable());
        ProviderLoader.load(new AProviderCallable());
        // Only D's loaded result is kept as the registry.
        registry = ProviderLoader.load(new DProviderCallable());
        // Forces EagerInit class initialization
        EagerInit first = EagerInit.INSTANCE;
        // The second read has no extra effect, since class initialization runs once.
        EagerInit second = EagerInit.INSTANCE;
        ProviderLoader.load(new EProviderCallable());
    }
}
