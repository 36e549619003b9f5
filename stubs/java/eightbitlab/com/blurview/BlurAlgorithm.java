/*
 * A small stand-in for the BlurView library (eightbitlab.com.blurview), written for this project:
 * the type BlurView.setBlurAlgorithm takes.
 */
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
