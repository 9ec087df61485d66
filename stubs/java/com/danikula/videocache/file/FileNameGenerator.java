package com.danikula.videocache.file;

/** Names the cache file of a URL; one URL always gets the same name. */
public interface FileNameGenerator {
    String generate(String url);
}
