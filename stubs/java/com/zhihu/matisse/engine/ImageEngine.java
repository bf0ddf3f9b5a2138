package com.zhihu.matisse.engine;

/**
 * Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine), an image picker library that no
 * registry here serves. In the library it draws the thumbnails of its own picker grid. This
 * stand-in picks through the system picker, which draws its own thumbnails, so the engine is only
 * the type that SelectionCreator.imageEngine takes.
 */
public interface ImageEngine {
}
