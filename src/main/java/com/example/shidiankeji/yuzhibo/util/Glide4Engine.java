package com.example.shidiankeji.yuzhibo.util;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to the Matisse picker. The picker in use (Android's own) draws its
 * thumbnails itself, so the engine is asked for nothing.
 */
public class Glide4Engine implements ImageEngine {
}
