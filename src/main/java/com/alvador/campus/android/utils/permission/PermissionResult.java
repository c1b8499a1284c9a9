/*
 * Immutable value holding one permission's outcome: its name, whether it was granted, and whether
 * the system would show a rationale. RxPermissionsFragment creates one for each answered
 * permission.
 */
package com.alvador.campus.android.utils.permission;

public class PermissionResult {

    public final String name;

    public final boolean granted;

    public final boolean shouldShowRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PermissionResult.class != o.getClass()) {
            return false;
        }

        PermissionResult that = (PermissionResult) o;

        if (granted != that.granted) {
            return false;
        }
        if (shouldShowRationale != that.shouldShowRationale) {
            return false;
        }
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal results hash equally; both
        // methods require a non-null name.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRationale +
                '}';
    }
}
