/*
 * Base for Target implementations whose onDestroy is a final no-op that subclasses cannot
 * override.
 */
package app.target;

public abstract class BaseTarget implements Target {

    @Override
    public final void onDestroy() { }
}
