/*
 * Abstract receiver whose subclasses handle change events and plain results.
 */
package app.storage;

import app.events.ChangeEvent;

public abstract class Callback {
    public abstract void onChange(ChangeEvent event);
    public abstract void onResult(Object result);
}
