/*
 * A click listener that does nothing on click, offered as four shared instances that differ only
 * by index.
 */
package app.adapters;

import android.view.View;

public final class PlaceholderClickListener implements View.OnClickListener {
    public final int index;

    public PlaceholderClickListener(int index) {
        this.index = index;
    }

    /**
     * Shared instances let an adapter set a listener on every bind without creating a new one;
     * WhatsAppNumberAdapter uses INSTANCE_0.
     */
    public static final PlaceholderClickListener INSTANCE_0 = new PlaceholderClickListener(0);
    public static final PlaceholderClickListener INSTANCE_1 = new PlaceholderClickListener(1);
    public static final PlaceholderClickListener INSTANCE_2 = new PlaceholderClickListener(2);
    public static final PlaceholderClickListener INSTANCE_3 = new PlaceholderClickListener(3);


    @Override
    public void onClick(View v) {
        // No instance does anything on click
        switch (index) {

        }
    }
}
