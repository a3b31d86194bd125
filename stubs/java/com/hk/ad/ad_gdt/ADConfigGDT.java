// Stand-in for an ad SDK (com.hk.ad), which no registry serves; it shows no ad.
package com.hk.ad.ad_gdt;

public class ADConfigGDT {
    public static final String NATIVE_NO_IMG_ID = "native_no_img";
}
