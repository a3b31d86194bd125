// Stand-in for an ad SDK (com.hk.ad), which no registry serves; it shows no ad.
package com.hk.ad;

import android.app.Application;

public class AdApplication extends Application {
}
