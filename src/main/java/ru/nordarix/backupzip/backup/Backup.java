/*
 * Holds the metadata of a backup archive and maps it to and from XML through annotations that the
 * XML parser reads. The metadata is the package name, a version string, a schema number and a list
 * of archived file entries. fromXml first parses the text into an element tree. It then binds that
 * tree to this class through the no-argument constructor and runs check, so an object missing a
 * required string is rejected before it reaches the caller. toXml writes the current field values
 * back out as XML.
 */
package ru.nordarix.backupzip.backup;

import validation.BackupData;

import xmlparser.XmlParser;
import xmlparser.parsing.ObjectSerializer;

import xmlparser.annotations.XmlAttribute;
import xmlparser.annotations.XmlName;
import xmlparser.annotations.XmlWrapperTag;

import xmlparser.model.XmlElement;

import androidx.annotation.Keep;

import app.base.BaseApplication;

import database.PlannerDatabase;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import ru.nordarix.backupzip.MyZipFile;
import ru.nordarix.planner.App;
import ru.nordarix.planner.R;

@XmlName("backup")
@Keep
public class Backup implements BackupData {
    @XmlAttribute
    @XmlName("app")
    public String app;

    @XmlAttribute
    @XmlName("appVersion")
    public String appVersion;

    @XmlAttribute
    @XmlName("DBVersion")
    public long DBVersion;

    @XmlWrapperTag("files")
    @XmlName("file")
    public List<MyZipFile> list;

    @Keep
    public Backup() {
        // The parser builds objects through this constructor, and @Keep stops it from being
        // stripped; the list starts empty rather than null.
        list = new LinkedList<>();
    }

    public Backup(BaseApplication context, PlannerDatabase tracker) {
        app = context.getPackageName();
        // The cast requires the passed context to be an App instance, otherwise this throws
        // ClassCastException.
        appVersion = ((App) context).getString(R.string.versionName);
        // текущая версия базы данных
        DBVersion = 1L;
        list = new LinkedList<>();
	}

    public static Backup fromXml(String xml) {
        try {
            XmlParser reader = new XmlParser();
            XmlElement node = null;
            try {
                node = reader.fromXml(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            } catch (IOException e) {}
            Backup backup = reader.fromXml(node, Backup.class);
            // Validation runs only after binding, so a missing required field is reported from
            // here rather than from the parser.
            backup.check();
            return backup;
        } catch (Exception | Error e) {
            // Every failure, including Errors, is rethrown as an unchecked RuntimeException that
            // wraps the cause, so callers need to catch only that type.
            throw new RuntimeException(e);
        }
    }

    public void check() {
        checkNullString(app, "app");
        checkNullString(appVersion, "appVersion");
        // Each entry is validated by its own checkNull, with the type label "String" passed for
        // all three fields.
        for (MyZipFile file : list) {
            file.checkNull(file.name, "name", "String");
            file.checkNull(file.group, "group", "String");
            file.checkNull(file.relativePath, "relativePath", "String");
        }
    }

    /**
     * Delegates to the checkNull inherited through BackupData, with the type label fixed to
     * "String".
     */
    public void checkNullString(Object o, String name) {
        checkNull(o, name, "String");
    }

    public String toXml() {
        Charset charset = StandardCharsets.UTF_8;
        ObjectSerializer strategy = ObjectSerializer.defaultSerializer();
        HashMap map = new HashMap<>();
        HashMap converters = new HashMap<>();
        new HashMap<>();
        XmlParser serializer = new XmlParser.Builder().defaultSerializer(strategy).build();
        StringWriter writer = new StringWriter();
        try {
            Class type = getClass();
            // If serialization throws IllegalArgumentException or IOException, the method returns
            // whatever was written before the failure, which can be an empty string.
            serializer.toXml(this, writer);
        } catch (IllegalArgumentException | IOException e) {}
        return writer.toString();
    }
}
