/*
 * View contract for settings, adding nothing to ContextProvider.
 */
package app.ui.view;

import com.dorrazo.app.base.ContextProvider;

public interface SettingsView extends ContextProvider {
}
