package ru.nordarix.backupzip.backup;

import validation.BackupData;

import P.g_2;

import c3.c_2;
import c3.i_2;
import c3.n_2;

import e3.b_2;

import annotation.Keep;

import appinfo.AppInfo;

import tracking.Tracker;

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

/**
 * Serialized as the root element named "backup"; fromXml and toXml both rely on this name
 * matching.
 */
@i_2("backup")
@Keep
public class Backup implements BackupData {
    @c_2
    @i_2("app")
    public String app;

    @c_2
    @i_2("appVersion")
    public String appVersion;

    @c_2
    @i_2("DBVersion")
    public long DBVersion;

    @n_2("files")
    @i_2("file")
    public List<MyZipFile> list;

    /**
     * No-argument constructor kept for reflective deserialization; the list starts empty so a
     * backup with no file entries still iterates safely in check().
     */
    @Keep
    public Backup() {
        list = new LinkedList<>();
    }

    /**
     * Builds a backup describing the running app; the context must actually be an App, or the cast
     * below throws ClassCastException.
     */
    public Backup(AppInfo context, Tracker tracker) {
        app = context.getPackageName();
        appVersion = ((App) context).getString(R.string.versionName);
        // текущая версия базы данных
        DBVersion = 1L;
        list = new LinkedList<>();
	}

    /**
     * Parses and validates in one step; any parse, mapping or validation failure comes back as an
     * unchecked RuntimeException wrapping the cause.
     */
    public static Backup fromXml(String xml) {
        try {
            J0.i_2 reader = new J0.i_2(6);
            b_2 node = null;
            try {
                // An IOException here leaves node null, and the mapping step is then expected to
                // fail and be rethrown below.
                node = reader.k(new ByteArrayInputStream(xml.getBytes((Charset) reader.l)));
            } catch (IOException e) {}
            Backup backup = (Backup) ((b3.a_2) reader.i).b(node, Backup.class);
            // Validation runs before returning, so callers never receive a backup with a missing
            // app, version or file field.
            backup.check();
            return backup;
        } catch (Exception | Error e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only String fields are checked for null; DBVersion is a primitive and cannot be null.
     */
    public void check() {
        checkNullString(app, "app");
        checkNullString(appVersion, "appVersion");
        for (MyZipFile file : list) {
            file.checkNull(file.name, "name", "String");
            file.checkNull(file.group, "group", "String");
            file.checkNull(file.relativePath, "relativePath", "String");
        }
    }

    public void checkNullString(Object o, String name) {
        checkNull(o, name, "String");
    }

    /**
     * Serializes this object to XML; write errors are swallowed, so a failure can yield an empty
     * or partial string rather than an exception.
     */
    public String toXml() {
        Charset charset = StandardCharsets.UTF_8;
        g_2 strategy = new g_2();
        HashMap map = new HashMap<>();
        HashMap converters = new HashMap<>();
        converters.put(Integer.class, new f3.a_2(0));
        converters.put(int.class, new f3.a_2(0));
        converters.put(Double.class, new f3.a_2(5));
        converters.put(double.class, new f3.a_2(5));
        converters.put(Float.class, new f3.a_2(6));
        converters.put(float.class, new f3.a_2(6));
        converters.put(Byte.class, new f3.a_2(7));
        converters.put(byte.class, new f3.a_2(7));
        converters.put(Character.class, new f3.a_2(8));
        converters.put(char.class, new f3.a_2(9));
        converters.put(Long.class, new f3.a_2(1));
        converters.put(long.class, new f3.a_2(1));
        converters.put(Short.class, new f3.a_2(2));
        converters.put(short.class, new f3.a_2(2));
        converters.put(String.class, new f3.a_2(3));
        converters.put(boolean.class, new f3.a_2(4));
        converters.put(Boolean.class, new f3.a_2(4));
        converters.put(Object.class, new f3.a_2(3));
        new HashMap<>();
        b3.a_2 serializer = new b3.a_2(map, strategy);
        StringWriter writer = new StringWriter();
        try {
            Class type = getClass();
            HashMap classMap = g3.c_2.i;
            // The root name falls back to the lowercased simple class name when the annotation is
            // absent, which for this class would be "backup" as well.
            serializer.k(writer,
                    !type.isAnnotationPresent(i_2.class) ? type.getSimpleName().toLowerCase()
                    : ((i_2) type.getAnnotation(i_2.class)).value(), this, "");
        } catch (IllegalArgumentException | IllegalAccessException | IOException e) {}
        return writer.toString();
    }
}
