/*
 * Declares an abstract class with no members or behaviour of its own.
 */
package app.theme;


public abstract class ToolbarHolder {


}
