// Stand-in for com.zhihu.matisse.engine.ImageEngine (Matisse 0.5.x). The library loads its grid's
// thumbnails through it; the stand-in hands picking to Android's own picker, which draws its own
// grid, so nothing is asked of an engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
