/*
 * Answers PictureSelector's requests for engines, which it makes when it is rebuilt without the
 * caller that first configured it. Only createImageLoaderEngine returns something, the shared
 * PictureSelectorEngineGlide, so restored pickers load thumbnails the same way as freshly opened
 * ones. Each of the other nine factories returns null, and supplying no engine or listener leaves
 * that behaviour to the library.
 */
package com.stone.app.ui.base;

import com.luck.picture.lib.basic.IBridgeLoaderFactory;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ExtendLoaderEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * Engines PictureSelector asks the application for when it is restored after its process was
 * killed: the Glide image engine; null (the library's defaults, no compression) for the rest.
 */
public class PictureSelectorEngineImp implements PictureSelectorEngine {

    @Override
    public ImageEngine createImageLoaderEngine() {
        // Reuses the engine that direct callers share instead of building a second one.
        return PictureSelectorEngineGlide.createGlideEngine();
    }

    @Override
    public CompressEngine createCompressEngine() {
        return null;
    }

    @Override
    public CompressFileEngine createCompressFileEngine() {
        return null;
    }

    @Override
    public ExtendLoaderEngine createLoaderDataEngine() {
        return null;
    }

    @Override
    public VideoPlayerEngine createVideoPlayerEngine() {
        return null;
    }

    @Override
    public IBridgeLoaderFactory onCreateLoader() {
        return null;
    }

    @Override
    public SandboxFileEngine createSandboxFileEngine() {
        return null;
    }

    @Override
    public UriToFileTransformEngine createUriToFileTransformEngine() {
        return null;
    }

    @Override
    public OnInjectLayoutResourceListener createLayoutResourceListener() {
        return null;
    }

    @Override
    public OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
        return null;
    }
}
