/*
 * Creates app components on demand from their classes, building each component's declared
 * dependencies first and caching every result by class in instances. Later calls for the same
 * class return the cached object. resolve runs under the shared LOCK, recurses depth-first through
 * getDependencies, and uses the caller's inProgress set to detect cycles. Every component receives
 * the application context.
 */
package initializer;

import android.content.Context;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class ComponentInitializer {
    public final Context appContext;
    public final Map<Class<?>, Object> instances;
    public final Set<Class<? extends Component<?>>> registeredComponents;
    public static final Object LOCK = new Object();
    public static volatile ComponentInitializer INSTANCE = null;

    public final <T> T resolve(Class<? extends Component<?>> componentClass, Set<Class<?>> inProgress) {
        T result;
        synchronized (LOCK) {
            if (androidx.tracing.Trace.isEnabled()) {
                Trace.beginSection(componentClass.getSimpleName());
            }
            try {
                // A class already in inProgress means the current chain has led back to it. In a
                // nested call, the enclosing catch wraps this exception, so a cycle A → B → A
                // surfaces as an InitializationException around an InitializationException around
                // this IllegalStateException.
                if (inProgress.contains(componentClass)) {
                    throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", componentClass.getName()));
                }
                if (!this.instances.containsKey(componentClass)) {
                    inProgress.add(componentClass);
                    try {
                        // The component class needs an accessible no-argument constructor. Any
                        // failure from here through create is rethrown as an
                        // InitializationException.
                        Component<T> initializer = (Component) componentClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                        List<Class<? extends Component<?>>> dependencies = initializer.getDependencies();
                        if (!dependencies.isEmpty()) {
                            Iterator<Class<? extends Component<?>>> it = dependencies.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                Class<? extends Component<?>> dependency = it.next();
                                if (!this.instances.containsKey(dependency)) {
                                    // Dependencies are resolved in list order with the same
                                    // inProgress set. Java monitors are reentrant, so this
                                    // recursive call does not block on LOCK.
                                    resolve(dependency, inProgress);
                                }
                            }
                        }
                        T create = initializer.create(this.appContext);
                        // The class leaves inProgress only after create returns, and then its
                        // result is cached. A null result is cached as well, because lookups test
                        // containsKey.
                        inProgress.remove(componentClass);
                        this.instances.put(componentClass, create);
                        result = create;
                    } catch (Throwable e) {
                        throw new InitializationException(e);
                    }
                } else {
                    result = (T) this.instances.get(componentClass);
                }
            } finally {
                Trace.endSection();
            }
        }
        return result;
    }

    public ComponentInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.registeredComponents = new HashSet();
        this.instances = new HashMap();
    }
}
