/*
 * Supplies the fragment's arguments bundle on demand, as a no-argument function, so a lazy
 * argument holder reads it when first needed rather than at construction.
 */
package com.garvivex.talvator.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TicketAddFragment$ArgsSupplier extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment fragment;

    public TicketAddFragment$ArgsSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            return bundle;
        }
        // A missing bundle is a hard error here; it is never replaced by an empty one.
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
