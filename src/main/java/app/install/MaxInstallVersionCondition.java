/*
 * Holds one version code as a value. Two instances are equal exactly when their version codes
 * match, the hash is the version code itself, and toString shows it, for example
 * MaxInstallVersionCondition(versionCode=3).
 */
package app.install;

import app.outcome.NullResult;

public final class MaxInstallVersionCondition extends NullResult {

    private final int versionCode;

    public MaxInstallVersionCondition(int versionCode) {
        this.versionCode = versionCode;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof MaxInstallVersionCondition) && this.versionCode == ((MaxInstallVersionCondition) obj).versionCode;
        }
        return true;
    }

    public int hashCode() {
        return this.versionCode;
    }

    public String toString() {
        return "MaxInstallVersionCondition(versionCode=" + this.versionCode + ')';
    }
}
