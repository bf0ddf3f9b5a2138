package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Stand-in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl), an image picker library
 * that no registry here serves. The app passes one to SelectionCreator.imageEngine; the system
 * picker used by this stand-in loads its own thumbnails, so nothing is drawn through it.
 */
public class GlideEngine implements ImageEngine {

    public GlideEngine() {
    }
}
