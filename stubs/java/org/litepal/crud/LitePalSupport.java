// Stand-in for LitePal 3's model base class (org.litepal.crud), which no registry serves.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    public boolean save() {
        // This always inserts; LitePal updates a model that was already saved.
        return LitePal.insert(this);
    }
}
