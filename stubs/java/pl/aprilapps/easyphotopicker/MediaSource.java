/*
 * A small stand-in for the EasyImage library (pl.aprilapps.easyphotopicker), written for this
 * project: where a picked image came from.
 */
package pl.aprilapps.easyphotopicker;

public enum MediaSource {
    GALLERY
}
