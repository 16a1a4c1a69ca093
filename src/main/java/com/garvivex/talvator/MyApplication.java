package com.garvivex.talvator;

import app.di.HiltApplication;

/**
 * The application named in the manifest. HiltApplication builds the component graph for it.
 */
public final class MyApplication extends HiltApplication {
}
