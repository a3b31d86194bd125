package org.zf.cook;

import android.support.v4.content.FileProvider;

/**
 * Subclasses FileProvider without changes, so it behaves exactly like FileProvider.
 */
public class CustomProvider extends FileProvider {
}
