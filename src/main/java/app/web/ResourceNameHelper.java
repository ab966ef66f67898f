/*
 * Builds a readable name for an Android resource id, or a hex fallback when no Resources object is
 * given.
 */
package app.web;

import android.content.res.Resources;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceNameHelper {

    // Formats an id as @package:type/entry; the package is left out for app resources (0x7f).
    public static final String getResourceName(Resources r, int resourceId) {
        // Without Resources only the raw id can be shown: 0x7f010001 becomes #7f010001.
        if (r == null) {
            StringBuilder sb = new StringBuilder("#");
            sb.append(Integer.toHexString(resourceId));
            return sb.toString();
        }

        String packageName = "";
        String packageSep = "";

        // The top byte of the id is its package id; for 0x01020000 it is 0x01, so the name gets a
        // package prefix and a colon.
        if (((resourceId >>> 24) & 0xff) != 0x7f) {
            packageName = r.getResourcePackageName(resourceId);
            Intrinsics.checkNotNullExpressionValue(packageName, "r.getResourcePackageName(resourceId)");
            packageSep = ":";
        }

        String typeName = r.getResourceTypeName(resourceId);
        String entryName = r.getResourceEntryName(resourceId);

        // Exact length of the result, counting the @ and / separators, so the builder never grows;
        // @string/app_name gives 0+1+0+6+1+8=16.
        int sbCapacity = packageName.length() + 1
                + packageSep.length() + typeName.length() + 1 + entryName.length();

        StringBuilder sb = new StringBuilder(sbCapacity);
        sb.append("@").append(packageName).append(packageSep).append(typeName);
        sb.append("/");
        sb.append(entryName);
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
        return result;
    }
}
