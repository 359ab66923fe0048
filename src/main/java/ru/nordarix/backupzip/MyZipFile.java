package ru.nordarix.backupzip;

import java.io.File;
import java.util.function.Function;

import validation.BackupData;

import xmlparser.annotations.XmlAttribute;
import xmlparser.annotations.XmlName;

/**
 * One file of an archive: its entry name, the group naming its folder, and its path in that folder.
 */
@XmlName("file")
public class MyZipFile implements BackupData {
    @XmlAttribute
    public String name;

    @XmlAttribute
    public String group;

    @XmlAttribute
    public String relativePath;

    /**
     * Leaves every attribute null until it is set.
     */
    public MyZipFile() {
    }

    public MyZipFile(String name, String group, String relativePath) {
        this.name = name;
        this.group = group;
        this.relativePath = relativePath;
    }

    // a group without a folder leaves the path as it is
    public File resolve(Function<String, ?> folders) {
        // The group may be null; folders decides what a null group maps to.
        Object folder = folders.apply(group);
        return folder == null ? new File(relativePath) : new File(folder.toString(), relativePath);
    }
}
