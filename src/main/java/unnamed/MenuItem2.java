/*
 * Menu entry holding a group number, icon resource, title and action code. All four fields are
 * marked for Gson, and objects built with the no-argument constructor keep code at "1000" until it
 * is set.
 */
package unnamed;

import com.google.gson.annotations.Expose;

public class MenuItem2 {

    @Expose
    public int iconRes;

    @Expose
    public long group;

    @Expose
    public String title;

    @Expose
    public String code = "1000";

    public MenuItem2(){

    }

    public String getCode() {
        return code;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public MenuItem2(long group, int iconRes, String title, String code) {
        this.group = group;
        this.iconRes = iconRes;
        this.title = title;
        this.code = code;
    }
}
