/*
 * Empty interface that only inherits ContextProvider, adding no members.
 */
package app.callback;

import com.dorrazo.app.base.ContextProvider;

public interface DetailListener extends ContextProvider {

}
