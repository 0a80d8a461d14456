/*
 * Adapts a BaseOverlay to BackPressHandler by holding it; each BaseOverlay creates one.
 */
package com.dorrazo.app.base;

import backpress.BackPressHandler;

public final class BackPressWrapper implements BackPressHandler {
    
    public final BaseOverlay layout;

    public BackPressWrapper(BaseOverlay layout) {
        this.layout = layout;
    }

}
