/*
 * Resolves a view-model store lazily: each call asks the wrapped producer for its owner and
 * returns that owner's store.
 */
package com.garvivex.talvator.ui.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TicketAddFragment$ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 $ownerProducer;

    public TicketAddFragment$ViewModelStoreSupplier(Function0 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        // The cast requires the producer to yield a ViewModelStoreOwner; any other object throws
        // ClassCastException at this call, not at construction.
        ViewModelStore store = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        return store;
    }
}
