package com.stone.app.ui.base;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Disk cache key of Glide's original (source) data: the source key followed by the signature,
 * the same digest Glide builds for its data cache, so cached files can be found by url.
 */
public class GlideDataCacheKey implements Key {
    private final Key sourceKey;
    private final Key signature;

    public GlideDataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideDataCacheKey)) {
            return false;
        }
        GlideDataCacheKey other = (GlideDataCacheKey) o;
        return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
    }

    @Override
    public int hashCode() {
        return 31 * sourceKey.hashCode() + signature.hashCode();
    }
}
