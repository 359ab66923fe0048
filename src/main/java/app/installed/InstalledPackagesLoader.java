/*
 * Lists installed applications as InstalledPackage values built from package names, reading the
 * PackageManager out of a shared reference at call time. Variant 0 keeps every application; any
 * other variant keeps only those whose sourceDir starts with /system/. Both paths query with the
 * meta-data flag, and the reference's element must be set before invoke or the null check throws.
 */
package app.installed;

import app.reflect.ObjectRef;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class InstalledPackagesLoader extends Lambda implements Function0 {
    public final int variant;
    /**
     * The element is read on every invoke, so a manager set after construction is the one used.
     */
    public final ObjectRef holder;

    public InstalledPackagesLoader(ObjectRef holder, int variant) {
        super(0);
        this.variant = variant;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    PackageManager packageManager = (PackageManager) holder.element;
                    Intrinsics.checkNotNull(packageManager);
                    Iterable installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                    Intrinsics.checkNotNullExpressionValue(installedApplications, "getInstalledApplications(...)");
                    // Uses the real size when the result is a collection; otherwise the list
                    // starts at a capacity of 10.
                    int size = CollectionsKt.collectionSizeOrDefault(installedApplications, 10);
                    ArrayList list = new ArrayList<>(size);
                    for (ApplicationInfo info : (Iterable<ApplicationInfo>) installedApplications) {
                        Intrinsics.checkNotNull(info);
                        String packageName = info.packageName;
                        Intrinsics.checkNotNull(packageName);
                        list.add(new InstalledPackage(packageName));
                    }
                    return list;
                }
            default:
                {
                    PackageManager packageManager = (PackageManager) holder.element;
                    Intrinsics.checkNotNull(packageManager);
                    Iterable installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                    Intrinsics.checkNotNullExpressionValue(installedApplications, "getInstalledApplications(...)");
                    ArrayList list = new ArrayList<>();
                    for (Object element : installedApplications) {
                        Object infoObj;
                        // The same element is used for the cast and for the filtered list, which
                        // therefore holds ApplicationInfo objects.
                        Object elementCopy = infoObj = element;
                        ApplicationInfo info = (ApplicationInfo) infoObj;
                        Intrinsics.checkNotNull(info);
                        String sourceDir = info.sourceDir;
                        Intrinsics.checkNotNull(sourceDir);
                        // Case-sensitive prefix check: a sourceDir such as /system/app/x.apk is
                        // kept, one under /data/app/ is not.
                        if (StringsKt.startsWith(sourceDir, "/system/", false)) {
                            list.add(elementCopy);
                        }
                    }
                    // Second pass maps the filtered applications to package names, sized exactly
                    // because the filtered list is a collection.
                    int size = CollectionsKt.collectionSizeOrDefault(list, 10);
                    ArrayList result = new ArrayList<>(size);
                    for (ApplicationInfo info : (ArrayList<ApplicationInfo>) list) {
                        Intrinsics.checkNotNull(info);
                        String packageName = info.packageName;
                        Intrinsics.checkNotNull(packageName);
                        result.add(new InstalledPackage(packageName));
                    }
                    return result;
                }
        }
    }
}
