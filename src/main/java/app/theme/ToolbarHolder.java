package app.theme;

import androidx.appcompat.widget.g3_2;

public abstract class ToolbarHolder {

    public static final g3_2 DEFAULT = new g3_2(null, null, null);

    public static g3_2 current;
}
