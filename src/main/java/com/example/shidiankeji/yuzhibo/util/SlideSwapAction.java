package com.example.shidiankeji.yuzhibo.util;

import android.view.View;

/**
 * A row holder whose front view slides left to uncover an action (e.g. delete) behind it.
 */
public interface SlideSwapAction {

    /**
     * How far, in pixels, the front view slides to uncover the action.
     */
    float getActionWidth();

    /**
     * The front view that slides.
     */
    View ItemView();
}
