package app.di;

import generated.GeneratedComponentHolder;

/**
 * ViewModelCImpl extends this, so each view model component is also a view model entry point.
 */
public abstract class ViewModelEntryPointBase implements hiltviewmodel.ViewModelEntryPoints.ViewModelEntryPoint, GeneratedComponentHolder {
}
