/*
 * A small stand-in for SupportRenderScriptBlur (com.eightbitlab.supportrenderscriptblur), written
 * for this project: the blur algorithm the app hands to BlurView, which does no blurring here.
 */
package com.eightbitlab.supportrenderscriptblur;

import android.content.Context;

import eightbitlab.com.blurview.BlurAlgorithm;

public class SupportRenderScriptBlur implements BlurAlgorithm {

    public SupportRenderScriptBlur(Context context) {
    }
}
