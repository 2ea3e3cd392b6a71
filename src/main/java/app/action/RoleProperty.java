/*
 * Wraps a single Role as a SemanticsBase value that compares by role. Two instances are equal when
 * they hold the same Role object, and the hash and string form come from that role.
 */
package app.action;

public final class RoleProperty extends SemanticsBase {

    private final Role role;

    public RoleProperty(Role roleName) {
        super();
        this.role = roleName;
    }

    public final Role getRole() {
        return role;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RoleProperty)) {
            return false;
        } else {
            RoleProperty otherProperty = (RoleProperty) other;
            // Compared with ==, so equality depends on the identity of the Role object.
            return this.role == otherProperty.role;
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because equal properties hold the same role object.
        return this.role.hashCode();
    }

    @Override
    public String toString() {
        return "RoleProperty(role=" + role + ")";
    }
}
