/*
 * Installs RxJava's default schedulers through RxJavaPlugins when the class initializes and keeps
 * the resolved I/O scheduler in registry. Each scheduler sits in its own holder class and is
 * created only when its provider Callable is first called. Each provider returns that shared
 * instance.
 */
package services;

import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;

public final class ServiceRegistry {
    /**
     * Holds whatever initIoScheduler returns, which can differ from DHolder's scheduler if an
     * RxJavaPlugins init handler is set.
     */
    public static final Scheduler registry;

    /**
     * Holder idiom: the JVM creates instance once, on first access, and class initialization makes
     * that thread-safe.
     */
    public static final class AHolder {
        public static final Scheduler instance = new ComputationScheduler();
    }

    public static final class DHolder {
        public static final Scheduler instance = new IoScheduler();
    }

    public static final class EHolder {
        public static final Scheduler instance = new NewThreadScheduler();
    }

    public static final class GHolder {
        public static final Scheduler instance = new SingleScheduler();
    }

    /**
     * Providers are handed to RxJavaPlugins rather than the schedulers themselves, so an init
     * handler can substitute a scheduler before it is built.
     */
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
        RxJavaPlugins.initSingleScheduler(new GProviderCallable());
        RxJavaPlugins.initComputationScheduler(new AProviderCallable());
        // Only the I/O result is kept; the single, computation and new-thread results are
        // discarded here.
        registry = RxJavaPlugins.initIoScheduler(new DProviderCallable());
        // Forces EagerInit class initialization
        TrampolineScheduler first = TrampolineScheduler.instance();
        TrampolineScheduler second = TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new EProviderCallable());
    }
}
