// Stand-in for AndroidVideoCache's cache-file naming hook (com.danikula.videocache.file), which no
// registry serves.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
