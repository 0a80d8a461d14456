/*
 * Declares copy(), which returns another Duplicable, for objects that can be duplicated.
 */
package app.theme;

/**
 * 可复制对象
 */
public interface Duplicable {
    Duplicable copy();
}
