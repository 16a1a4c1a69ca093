/*
 * Checks component initialization by dependency, and a provider whose selector argument decides
 * what it builds. The small Component classes record each create call in the shared created list,
 * so the order and number of builds can be read back. Top depends on Base, CycleA and CycleB
 * depend on each other, and Failing throws from create. Each test gets a fresh
 * ComponentInitializer on the Robolectric application. In the provider tests, an int or a null
 * array of a chosen type picks the kind of object that provide returns.
 */
package initializer;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;

import core.*;
import initializer.*;
import inject.ValueProvider;
import providers.DelegatingProvider;
import providers.UnsupportedProvider;
import services.ContextService;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** ComponentInitializer, InitializationException, DelegatingProvider, UnsupportedProvider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InitializerProvidersTest {
    /**
     * Static, so it is shared by all tests. The test that reads it clears it first.
     */
    static final List<String> created = new ArrayList<>();

    public static class Base implements Component<String> {
        /**
         * The result is the simple class name, so resolve results can be compared as strings.
         */
        @Override public String create(Context context) { created.add(getClass().getSimpleName()); return getClass().getSimpleName(); }
        /**
         * A null dependency gives an empty list. Subclasses override dependency() to name one
         * class.
         */
        @Override public List<Class<? extends Component<?>>> getDependencies() { return dependency() == null ? List.of() : List.of(dependency()); }
        Class<? extends Component<?>> dependency() { return null; }
    }
    public static class Top extends Base { @Override Class<? extends Component<?>> dependency() { return Base.class; } }
    public static class CycleA extends Base { @Override Class<? extends Component<?>> dependency() { return CycleB.class; } }
    public static class CycleB extends Base { @Override Class<? extends Component<?>> dependency() { return CycleA.class; } }
    public static class Failing extends Base {
        @Override public String create(Context context) { throw new IllegalArgumentException("bad"); }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ComponentInitializer initializer = new ComponentInitializer(app);

    @Test
    public void resolveBuildsDependenciesFirstAndCachesByClass() {
        created.clear();
        assertEquals("Top", initializer.resolve(Top.class, new HashSet<>()));
        // Base appears before Top, so the dependency was created first.
        assertEquals(List.of("Base", "Top"), created);
        assertEquals("Base", initializer.instances.get(Base.class));
        assertEquals("Top", initializer.resolve(Top.class, new HashSet<>()));
        // The second resolve of Top created nothing, so results are kept by class in instances and
        // reused.
        assertEquals(2, created.size());
    }

    @Test
    public void cycleIsReportedWrapped() {
        Throwable cause = assertThrows(InitializationException.class, () -> initializer.resolve(CycleA.class, new HashSet<>()));
        while (!(cause instanceof IllegalStateException)) cause = cause.getCause();
        assertEquals("Cannot initialize " + CycleA.class.getName() + ". Cycle detected.", cause.getMessage());
        // Nothing is stored for a component whose build failed.
        assertFalse(initializer.instances.containsKey(CycleA.class));
    }

    @Test
    public void failureIsWrapped() {
        InitializationException e = assertThrows(InitializationException.class, () -> initializer.resolve(Failing.class, new HashSet<>()));
        assertTrue(e.getCause() instanceof IllegalArgumentException);
        // The wrapper's message is the cause's toString, with the class name included.
        assertEquals(e.getCause().toString(), e.getMessage());
        // With the int constructor, 1 gives the bind message and 2 gives none.
        assertEquals("Failed to bind to the service.", new InitializationException(1).getMessage());
        assertNull(new InitializationException(2).getMessage());
    }

    @Test
    public void delegatingProviderGivesEachKindItsValue() {
        Dependency dependency = new Dependency() { };
        ValueProvider<Object> dependencySource = () -> dependency;
        // Selector 0 gives a ContextService holding the source's value, 1 a DependencyAdapter, 2 a
        // DependencyHandler.
        ContextService service = (ContextService) new DelegatingProvider((ValueProvider<Object>) () -> app, 0).provide();
        assertSame(app, service.context);
        assertSame(dependency, ((DependencyAdapter) new DelegatingProvider(dependencySource, 1).provide()).dependency);
        assertSame(dependency, ((DependencyHandler) new DelegatingProvider(dependencySource, 2).provide()).dependency);
        // A null short[] also picks DependencyHandler.
        assertSame(dependency, ((DependencyHandler) new DelegatingProvider(dependencySource, (short[]) null).provide()).dependency);
        ContextProvider contextSource = () -> app;
        // A null char[] picks ContextBinding, which wants a ContextProvider source.
        assertSame(app, ((ContextBinding) new DelegatingProvider(contextSource, (char[]) null).provide()).context);
        // Given a ValueProvider source instead, that same choice fails with a cast error.
        assertThrows(ClassCastException.class, () -> new DelegatingProvider(dependencySource, (char[]) null).provide());
        // provide keeps nothing between calls
        DelegatingProvider adapter = new DelegatingProvider(dependencySource, 1);
        assertNotSame(adapter.provide(), adapter.provide());
    }

    @Test
    public void lazyBindingAsksTheSourceOnceOnFirstGet() {
        int[] calls = {0};
        // A null byte[] picks LazyBinding. The source bumps calls on each use, so "value1" twice
        // with calls at 1 shows a single call, made on the first get.
        LazyBinding binding = (LazyBinding) new DelegatingProvider((ValueProvider<Object>) () -> "value" + ++calls[0], (byte[]) null).provide();
        assertEquals(0, calls[0]);
        assertEquals("value1", binding.lazy.get());
        assertEquals("value1", binding.lazy.get());
        assertEquals(1, calls[0]);
    }

    @Test
    public void unsupportedProviderThrows() {
        assertThrows(NullPointerException.class, () -> new UnsupportedProvider().provide());
    }
}
