// Stand-in for an ad SDK (com.hk.ad), which no registry serves; it shows no ad.
package com.hk.ad.ad_ty;

public class ADConfigTY {
    // Ads are on; not final, so callers read it at run time.
    public static boolean AD_OPEN = true;
}
