/*
 * Describes a view's role to accessibility services by setting a spoken role description for tabs,
 * or an Android widget class name for the other roles.
 */
package accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.action.Role;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class RoleDescriptionAction implements Function2 {
    private final Role role;

    public RoleDescriptionAction(Role role) {
        this.role = role;
    }

    public void applyRole(View view, AccessibilityNodeInfoCompat info) {
        String string;
        // Tab returns early, so its class name is left as it was rather than reset to null.
        if (role == Role.Tab) {
            info.setRoleDescription("Tab");
            return;
        }
        // role must not be null: the equality check above lets null through, and switching on it
        // throws NullPointerException.
        switch (role) {
            case Button:
                string = "android.widget.Button";
                break;
            case Checkbox:
                string = "android.widget.CheckBox";
                break;
            case Switch:
                string = "android.widget.Switch";
                break;
            case RadioButton:
                string = "android.widget.RadioButton";
                break;
            case Image:
                string = "android.widget.ImageView";
                break;
            // Any role not listed here sets a null class name.
            default:
                string = null;
                break;
        }
        info.setClassName(string);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        applyRole((View) obj, (AccessibilityNodeInfoCompat) obj2);
        return Unit.INSTANCE;
    }
}
