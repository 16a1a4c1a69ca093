package initializer;

import android.content.Context;

import java.util.List;

/**
 * A component that ComponentInitializer builds: the components it needs first, and how it is
 * created. Implementations need a no-argument constructor.
 */
public interface Component<T> {
    T create(Context context);

    List<Class<? extends Component<?>>> getDependencies();
}
