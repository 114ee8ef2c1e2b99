/*
 * Wraps a named File as a part tagged FILE; only the File reference is kept, so nothing is read or
 * checked for existence here.
 */
package com.galvetia.bizmob.doc.messages;

import java.io.File;

public class FilePartMessage implements IPartMessage {

    private String name;
    private File file;

    public FilePartMessage(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }

    @Override
    public PartType getPartType() {
        return PartType.FILE;
    }
}
