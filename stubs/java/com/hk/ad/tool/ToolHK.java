// Stand-in for an ad SDK (com.hk.ad), which no registry serves; it shows no ad.
package com.hk.ad.tool;

import android.content.Context;

public class ToolHK {
    public static void setPermissionCount(Context context, int count) {
    }
}
