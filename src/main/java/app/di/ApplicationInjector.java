/*
 * Injection entry for the application class, called from HiltApplication.onCreate.
 */
package app.di;

import com.garvivex.talvator.MyApplication;

public interface ApplicationInjector {
    void injectApplication(MyApplication application);
}
