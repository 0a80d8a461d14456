package backpress;

/**
 * An entry of an activity's back-press list: while the list holds one, back closes that overlay
 * instead of the screen.
 */
public interface BackPressHandler {
}
