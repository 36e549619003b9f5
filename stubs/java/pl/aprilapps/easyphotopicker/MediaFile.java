/*
 * A small stand-in for the EasyImage library (pl.aprilapps.easyphotopicker), written for this
 * project: a picked image, copied to a file.
 */
package pl.aprilapps.easyphotopicker;

import java.io.File;

public class MediaFile {

    private final File mFile;

    public MediaFile(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }
}
